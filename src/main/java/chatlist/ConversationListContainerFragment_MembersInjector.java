/*
 * Static setters, one per field, that write the login state manager and the user data source
 * straight into the messages page. The private constructor stops the class from being
 * instantiated, so callers use only the setters and decide when and in what order to call them.
 */
package chatlist;

import app.ivp.LoginStateManager;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.rongim.conversationlist.ConversationListContainerFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the messages page's injected fields.
 */
public final class ConversationListContainerFragment_MembersInjector {
    private ConversationListContainerFragment_MembersInjector() {
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversationlist.ConversationListContainerFragment.loginManager")
    public static void injectLoginManager(ConversationListContainerFragment instance, LoginStateManager loginManager) {
        instance.loginManager = loginManager;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversationlist.ConversationListContainerFragment.dataSource")
    public static void injectDataSource(ConversationListContainerFragment instance, UserInMemoryDatasource dataSource) {
        instance.dataSource = dataSource;
    }
}
