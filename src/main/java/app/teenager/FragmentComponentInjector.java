/*
 * Hilt entry point installed in the fragment component. HiltFragmentBase casts its component to
 * this type and calls it to fill a TeenagerHintDialogFragment's fields.
 */
package app.teenager;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

import teenager.TeenagerHintDialogFragment;

@OriginatingElement(
    topLevelClass = TeenagerHintDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public abstract interface FragmentComponentInjector {

    void injectTeenagerHintDialogFragment(TeenagerHintDialogFragment teenagerHintDialogFragment);
}
