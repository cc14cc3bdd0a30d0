/*
 * Entry point interface in the activity component; VipBaseActivity casts its generated component
 * to this type to inject MemberActivity's fields.
 */
package app.vip;

import com.welvidor.natives.ivp.member.MemberActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which MemberActivity (through VipBaseActivity) gets its injected
 * fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MemberActivity.class)
public interface ActivityInjector {
    void injectMemberActivity(MemberActivity memberActivity);
}
