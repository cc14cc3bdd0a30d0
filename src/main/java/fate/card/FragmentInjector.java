/*
 * Declares the fragment component's method for filling FateCardDialogFragment's injected fields; a
 * caller holding the component casts it to this interface and passes the fragment.
 */
package fate.card;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which FateCardDialogFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FateCardDialogFragment.class)
public interface FragmentInjector {
    void injectFateCardDialogFragment(FateCardDialogFragment fateCardDialogFragment);
}
