/*
 * Gives AccountLoginActivityBase.inject a typed method to call once it has cast the activity
 * component to this interface.
 */
package account.login;

import com.welvidor.ivp.login.account.AccountLoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the activity component uses to inject AccountLoginActivity.
 */
@OriginatingElement(topLevelClass = AccountLoginActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ActivityInjector {
    // Takes the concrete activity type, so the caller casts its instance to AccountLoginActivity
    // first.
    void injectAccountLoginActivity(AccountLoginActivity accountLoginActivity);
}
