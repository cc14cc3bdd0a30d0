/*
 * Dagger members injector that fills two fields of AccountManagerActivity, the IM connection
 * manager and the chat room data source, from providers given at construction. injectMembers takes
 * one value from each provider per call and passes it to the matching static setter, which writes
 * the field directly. The static setters can also be called on their own, without a provider.
 */
package account;

import com.welvidor.natives.ivp.account.AccountManagerActivity;

import chatroom.ChatRoomViewModel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.ivp.RongConnectionManager;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class AccountManagerActivity_MembersInjector implements MembersInjector<AccountManagerActivity> {
    public final javax.inject.Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider;
    public final javax.inject.Provider<RongConnectionManager> imConnectManagerProvider;

    /**
     * Parameter order is connection manager first, then data source, while the fields are declared
     * in the opposite order; create follows the constructor's order.
     */
    public AccountManagerActivity_MembersInjector(javax.inject.Provider<RongConnectionManager> imConnectManagerProvider, javax.inject.Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider) {
        this.imConnectManagerProvider = imConnectManagerProvider;
        this.chatRoomInMemoryDatasourceProvider = chatRoomInMemoryDatasourceProvider;
    }

    public static MembersInjector<AccountManagerActivity> create(javax.inject.Provider<RongConnectionManager> imConnectManagerProvider, javax.inject.Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider) {
        return new AccountManagerActivity_MembersInjector(imConnectManagerProvider, chatRoomInMemoryDatasourceProvider);
    }

    @InjectedFieldSignature("com.welvidor.natives.ivp.account.AccountManagerActivity.chatRoomInMemoryDatasource")
    public static void injectDataSource(AccountManagerActivity accountManagerActivity, ChatRoomViewModel2 chatRoomViewModel2) {
        accountManagerActivity.chatRoomInMemoryDatasource = chatRoomViewModel2;
    }

    @InjectedFieldSignature("com.welvidor.natives.ivp.account.AccountManagerActivity.imConnectManager")
    public static void injectRongIMConnectionManager(AccountManagerActivity accountManagerActivity, RongConnectionManager rongConnectionManager) {
        accountManagerActivity.imConnectManager = rongConnectionManager;
    }

    /**
     * Sets the connection manager before the data source; each call asks the providers again, so
     * whether instances are shared depends on how those providers are scoped.
     */
    @Override
    public void injectMembers(AccountManagerActivity accountManagerActivity) {
        injectRongIMConnectionManager(accountManagerActivity, this.imConnectManagerProvider.get());
        injectDataSource(accountManagerActivity, this.chatRoomInMemoryDatasourceProvider.get());
    }
}
