/*
 * Hilt entry point in the activity component through which BaseIvpSplashActivity injects an
 * IvpSplashActivity after casting its component.
 */
package app.di;

import com.welvidor.natives.ivp.IvpSplashActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IvpSplashActivity.class
)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SplashActivityInjector {
  void injectSplashActivity(IvpSplashActivity activity);
}
