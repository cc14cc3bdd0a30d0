package greeting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
<<<<<<< HEAD
 * Hilt entry point through which UserGreetingDialogFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserGreetingDialogFragment.class)
public interface FragmentInjector {
    void injectUserGreetingDialogFragment(UserGreetingDialogFragment userGreetingDialogFragment);
=======
 * Entry point through which the fragment component injects the greeting dialog (the component
 * names it UserGreetingDialogFragment).
 */
@OriginatingElement(topLevelClass = GreetingDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectUserGreetingDialogFragment(GreetingDialogFragment userGreetingDialogFragment);
>>>>>>> w6-im
}
