/*
 * Holds one static method per injected field of ConversationFragment; each assigns the given
 * dependency straight to that field. The InjectedFieldSignature annotation names the field each
 * method sets. The fields must be visible to this package for these assignments to compile. The
 * methods keep no state, so the order they are called in does not matter, and a null argument
 * simply leaves its field null.
 */
package com.welvidor.rongim.conversation;

import app.crypto.RealCertStatusManager;
import app.ivp.LoginStateManager;

import com.welvidor.rongim.message.LocalSystemMessage;

import dagger.internal.InjectedFieldSignature;

import gift.store.SocialGiftViewModel2;

import task.TaskPointDatasource;

/**
 * Sets the one-to-one chat fragment's injected fields.
 */
public final class ConversationFragment_MembersInjector {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ConversationFragment_MembersInjector() {
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationFragment.giftViewModelFactory")
    public static void injectGiftViewModelFactory(ConversationFragment instance, SocialGiftViewModel2.SocialGiftViewModelFactory giftViewModelFactory) {
        instance.giftViewModelFactory = giftViewModelFactory;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationFragment.localSystemMessage")
    public static void injectLocalSystemMessage(ConversationFragment instance, LocalSystemMessage localSystemMessage) {
        instance.localSystemMessage = localSystemMessage;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationFragment.viewModelFactory")
    public static void injectViewModelFactory(ConversationFragment instance, ConversationViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationFragment.realCertStatusManager")
    public static void injectRealCertStatusManager(ConversationFragment instance, RealCertStatusManager realCertStatusManager) {
        instance.realCertStatusManager = realCertStatusManager;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationFragment.loginManager")
    public static void injectLoginManager(ConversationFragment instance, LoginStateManager loginManager) {
        instance.loginManager = loginManager;
    }

    @InjectedFieldSignature("com.welvidor.rongim.conversation.ConversationFragment.taskPointDatasource")
    public static void injectTaskPointDatasource(ConversationFragment instance, TaskPointDatasource taskPointDatasource) {
        instance.taskPointDatasource = taskPointDatasource;
    }
}
