/*
 * Entry-point interface installed in the fragment component. A Hilt base fragment casts its
 * generated component to this type and calls the method below to fill LoginOptionFragment's
 * fields.
 */
package np;

import loginoption.LoginOptionFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which LoginOptionFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LoginOptionFragment.class)
public interface FragmentInjector {
    void injectLoginOptionFragment(LoginOptionFragment loginOptionFragment);
}
