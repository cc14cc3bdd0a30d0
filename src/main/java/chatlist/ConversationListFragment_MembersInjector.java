/*
 * Four static setters for ConversationListFragment's injected fields: the view model factory, the
 * real-cert status manager, the login state manager and the user data source. Each is a plain
 * assignment with no check. The class itself cannot be instantiated; callers set the fields they
 * need, in any order.
 */
package chatlist;

import app.crypto.RealCertStatusManager;
import app.ivp.LoginStateManager;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import conversation.ConversationListFragment;
import conversation.ConversationListViewModel;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the conversation list fragment's injected fields.
 */
public final class ConversationListFragment_MembersInjector {
    private ConversationListFragment_MembersInjector() {
    }

    @InjectedFieldSignature("conversation.ConversationListFragment.viewModelFactory")
    public static void injectViewModelFactory(ConversationListFragment instance, ConversationListViewModel.Factory viewModelFactory) {
        // The fragment receives ConversationListViewModel.Factory, not a view model instance.
        instance.viewModelFactory = viewModelFactory;
    }

    @InjectedFieldSignature("conversation.ConversationListFragment.realCertStatusManager")
    public static void injectRealCertStatusManager(ConversationListFragment instance, RealCertStatusManager realCertStatusManager) {
        instance.realCertStatusManager = realCertStatusManager;
    }

    @InjectedFieldSignature("conversation.ConversationListFragment.loginManager")
    public static void injectLoginManager(ConversationListFragment instance, LoginStateManager loginManager) {
        // The same LoginStateManager type is also set on the container page and on the view model,
        // each through its own setter.
        instance.loginManager = loginManager;
    }

    @InjectedFieldSignature("conversation.ConversationListFragment.dataSource")
    public static void injectDataSource(ConversationListFragment instance, UserInMemoryDatasource dataSource) {
        instance.dataSource = dataSource;
    }
}
