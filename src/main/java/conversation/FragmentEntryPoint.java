/*
 * Hilt entry point installed in the fragment component, which implements it so that
 * ConversationListContainerFragment's injected fields can be filled.
 */
package conversation;

import com.welvidor.rongim.conversationlist.ConversationListContainerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the messages page.
 */
@OriginatingElement(topLevelClass = ConversationListContainerFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
    /**
     * Must run before the fragment reads any of its injected fields.
     */
    void injectConversationListContainerFragment(ConversationListContainerFragment conversationListContainerFragment);
}
