/*
 * Declares the method the fragment component implements to fill FateFragment's fields, which
 * FateFragment_MembersInjector then sets one by one.
 */
package fate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which FateFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FateFragment.class)
public interface FragmentInjector {
    void injectFateFragment(FateFragment fateFragment);
}
