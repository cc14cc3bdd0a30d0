/*
 * Sets the view model's loginManager after construction, since
 * ConversationListDataSource_Factory's constructor call does not pass it; the assignment has no
 * null check.
 */
package chatlist;

import app.ivp.LoginStateManager;

import conversation.ConversationListViewModel;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the conversation list view model's review-mode flag holder.
 */
public final class ConversationListViewModel_MembersInjector {
    private ConversationListViewModel_MembersInjector() {
    }

    @InjectedFieldSignature("conversation.ConversationListViewModel.loginManager")
    public static void injectLoginManager(ConversationListViewModel instance, LoginStateManager loginManager) {
        instance.loginManager = loginManager;
    }
}
