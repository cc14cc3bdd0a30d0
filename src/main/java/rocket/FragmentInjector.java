package rocket;

import com.welvidor.rongim.other.rocket.RocketDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects RocketDialogFragment.
 */
@OriginatingElement(topLevelClass = RocketDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectRocketDialogFragment(RocketDialogFragment rocketDialogFragment);
}
