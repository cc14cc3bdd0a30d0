/*
 * Same shape for AtMeActivity: installed in the activity component, whose implementation must
 * provide injectAtMeActivity for it.
 */
package chatroom;

import com.welvidor.rongim.chatroom.AtMeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects AtMeActivity.
 */
@OriginatingElement(topLevelClass = AtMeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
    void injectAtMeActivity(AtMeActivity atMeActivity);
}
