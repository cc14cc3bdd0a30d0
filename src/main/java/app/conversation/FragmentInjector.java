/*
 * A Hilt entry point. The generated fragment component implements this interface to inject
 * ConversationFragment.
 */
package app.conversation;

import com.welvidor.rongim.conversation.ConversationFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects ConversationFragment.
 */
@OriginatingElement(topLevelClass = ConversationFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    /**
     * Sets the fragment's injected members; it is meant to run once per instance.
     */
    void injectConversationFragment(ConversationFragment conversationFragment);
}
