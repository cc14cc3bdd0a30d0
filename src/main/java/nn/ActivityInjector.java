/*
 * Entry-point interface installed in the activity component. RegisterInfoActivityBase casts its
 * generated component to this type and calls the method below, which fills RegisterInfoActivity's
 * injected fields.
 */
package nn;

import com.welvidor.ivp.login.info.RegisterInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects RegisterInfoActivity.
 */
@OriginatingElement(topLevelClass = RegisterInfoActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectRegisterInfoActivity(RegisterInfoActivity registerInfoActivity);
}
