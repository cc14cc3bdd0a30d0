/*
 * Installed in the activity component, so Hilt's generated component implements
 * injectInviteCallActivity and calls it to set the injected members of an InviteCallActivity.
 */
package app.invite;

import com.welvidor.natives.ivp.audio.invite.InviteCallActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects InviteCallActivity.
 */
@OriginatingElement(topLevelClass = InviteCallActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectInviteCallActivity(InviteCallActivity inviteCallActivity);
}
