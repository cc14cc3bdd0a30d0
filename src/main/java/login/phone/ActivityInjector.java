/*
 * Declares the single method the activity component implements to inject PhoneLoginActivity.
 * OriginatingElement names that class as its source.
 */
package login.phone;

import com.welvidor.ivp.login.phone.PhoneLoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the activity component uses to inject PhoneLoginActivity.
 */
@OriginatingElement(topLevelClass = PhoneLoginActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ActivityInjector {
    void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity);
}
