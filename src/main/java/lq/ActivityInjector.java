/*
 * Declares the one method the activity component implements to fill FateConversationActivity's
 * injected fields. OriginatingElement names that class as its source.
 */
package lq;

import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects FateConversationActivity.
 */
@OriginatingElement(topLevelClass = FateConversationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectFateConversationActivity(FateConversationActivity fateConversationActivity);
}
