/*
 * Declares the one method the Hilt activity component implements to inject InviteRegisterActivity.
 * InviteBaseActivity casts its generated component to this interface and calls the method once a
 * context is available.
 */
package app.mine.invite;

import com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects InviteRegisterActivity.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = InviteRegisterActivity.class)
public interface ActivityInjector {
    void injectInviteRegisterActivity(InviteRegisterActivity inviteRegisterActivity);
}
