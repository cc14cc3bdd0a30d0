/*
 * InviteRelationActivity is injected through this interface. The activity component installs it,
 * so that component can be cast to ActivityInjector, and the one method fills the activity's
 * fields in a single call.
 */
package rq;

import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects InviteRelationActivity.
 */
@OriginatingElement(topLevelClass = InviteRelationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectInviteRelationActivity(InviteRelationActivity inviteRelationActivity);
}
