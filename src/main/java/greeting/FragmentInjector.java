package greeting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the greeting dialog (the component
 * names it UserGreetingDialogFragment).
 */
@OriginatingElement(topLevelClass = GreetingDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectUserGreetingDialogFragment(GreetingDialogFragment userGreetingDialogFragment);
}
