/*
 * Hilt entry point in the fragment component. The component implements this method and uses it to
 * fill ConversationListFragment's injected fields.
 */
package conversation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects ConversationListFragment.
 */
@OriginatingElement(topLevelClass = ConversationListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectConversationListFragment(ConversationListFragment conversationListFragment);
}
