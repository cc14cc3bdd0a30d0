/*
 * Declares the single injection call that HiltGreetingDialogBase.inject makes after casting the
 * fragment component to this interface.
 */
package greeting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which UserGreetingDialogFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserGreetingDialogFragment.class)
public interface FragmentInjector {
    void injectUserGreetingDialogFragment(UserGreetingDialogFragment userGreetingDialogFragment);
}
