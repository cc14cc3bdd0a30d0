/*
 * Declares the activity-scoped Hilt entry point that injects a ConversationActivity's members;
 * ConversationActivity_Base casts its generated component to this interface and calls inject.
 */
package app.conversation;

import com.welvidor.rongim.conversation.ConversationActivity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ConversationActivity.class
)
public interface ConversationActivityEntryPoint {
 void inject(ConversationActivity conversationActivity);
}
