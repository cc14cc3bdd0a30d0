/*
 * ActivityStack.injectOnce casts its fragment component to this interface and calls the one
 * method, once per instance, to fill a RocketDialogFragment's injected fields.
 */
package rocket;

import com.welvidor.rongim.other.rocket.RocketDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the fragment component inject RocketDialogFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RocketDialogFragment.class)
public interface FragmentInjector {
    void injectRocketDialogFragment(RocketDialogFragment rocketDialogFragment);
}
