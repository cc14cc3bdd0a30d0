/*
 * Entry point interface in the fragment component; whoever holds that component casts it to this
 * type to fill SignInFragment's fields.
 */
package as;

import task.SignInFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects SignInFragment.
 */
@OriginatingElement(topLevelClass = SignInFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectSignInDialogFragment(SignInFragment signInFragment);
}
