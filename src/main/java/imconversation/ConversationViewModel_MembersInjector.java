/*
 * Sets ConversationViewModel's systemMessage and imConnectManager fields after construction, from
 * two providers kept by the constructor. injectMembers writes them in that order, and the static
 * methods set one field each and can be called on their own.
 */
package imconversation;

import app.ivp.RongConnectionManager;

import com.welvidor.rongim.conversation.ConversationViewModel;
import com.welvidor.rongim.message.LocalSystemMessage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ConversationViewModel_MembersInjector implements MembersInjector<ConversationViewModel> {
    /**
     * The providers are held, not resolved; get runs only in injectMembers.
     */
    private final Provider<LocalSystemMessage> localSystemMessageProvider;
    private final Provider<RongConnectionManager> connectionManagerProvider;

    public ConversationViewModel_MembersInjector(Provider<LocalSystemMessage> localSystemMessageProvider,
            Provider<RongConnectionManager> connectionManagerProvider) {
        this.localSystemMessageProvider = localSystemMessageProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    @Override
    public void injectMembers(ConversationViewModel instance) {
        // Both fields are read fresh from the providers on every call, so injecting twice may
        // replace them with other objects.
        injectLocalSystemMessage(instance, localSystemMessageProvider.get());
        injectConnectionManager(instance, connectionManagerProvider.get());
    }

    /**
     * Writes systemMessage directly; the field must be public, since this class sits in another
     * package.
     */
    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationViewModel.systemMessage")
    public static void injectLocalSystemMessage(ConversationViewModel instance, LocalSystemMessage localSystemMessage) {
        instance.systemMessage = localSystemMessage;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationViewModel.imConnectManager")
    public static void injectConnectionManager(ConversationViewModel instance, RongConnectionManager connectionManager) {
        instance.imConnectManager = connectionManager;
    }
}
