/*
 * A Hilt entry point on the activity component; its single method lets the component set
 * StateDetailActivity's injected members.
 */
package ur;

import com.welvidor.natives.ivp.statedetail.StateDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects StateDetailActivity.
 */
@OriginatingElement(topLevelClass = StateDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  /**
   * Invoked with the activity instance to be injected.
   */
  void injectStateDetailActivity(StateDetailActivity stateDetailActivity);
}
