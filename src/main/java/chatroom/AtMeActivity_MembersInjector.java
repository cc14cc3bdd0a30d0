/*
 * A single static setter that writes an AtMeDataSource into AtMeActivity's pagingDataSource field;
 * the class cannot be instantiated and the setter makes no null check.
 */
package chatroom;

import com.welvidor.rongim.chatroom.AtMeActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the @-me page's message pager.
 */
public final class AtMeActivity_MembersInjector {
    private AtMeActivity_MembersInjector() {
    }

    @InjectedFieldSignature("com.welvidor.rongim.chatroom.AtMeActivity.pagingDataSource")
    public static void injectPagingDataSource(AtMeActivity instance, AtMeDataSource pagingDataSource) {
        instance.pagingDataSource = pagingDataSource;
    }
}
