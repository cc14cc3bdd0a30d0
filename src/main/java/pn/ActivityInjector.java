/*
 * Declares the Hilt entry point, installed in the activity component, whose method
 * RetrievePasswordActivityBase calls on its generated component to fill RetrievePasswordActivity's
 * injected fields.
 */
package pn;

import com.welvidor.ivp.login.password.RetrievePasswordActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects RetrievePasswordActivity.
 */
@OriginatingElement(topLevelClass = RetrievePasswordActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectRetrievePasswordActivity(RetrievePasswordActivity retrievePasswordActivity);
}
