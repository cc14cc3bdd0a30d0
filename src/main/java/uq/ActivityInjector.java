/*
 * A Hilt entry point on the activity component; its single method is how the component fills
 * RealNameActivity's injected members.
 */
package uq;

import com.welvidor.natives.ivp.mainpage.realname.RealNameActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects RealNameActivity.
 */
@OriginatingElement(topLevelClass = RealNameActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  /**
   * Called with the activity whose members are to be set.
   */
  void injectRealNameActivity(RealNameActivity realNameActivity);
}
