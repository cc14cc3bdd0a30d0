/*
 * Fills FateConversationActivity's fateConversationVMFactory field with a
 * FateConversationViewModel.Factory. injectMembers asks the provider for a factory on each call
 * and writes it straight into the field, so that field must be visible from this package.
 */
package com.welvidor.natives.ivp.mainpage.fate.conversation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills FateConversationActivity's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class FateConversationActivity_MembersInjector implements MembersInjector<FateConversationActivity> {
  private final Provider<FateConversationViewModel.Factory> fateConversationVMFactoryProvider;

  public FateConversationActivity_MembersInjector(Provider<FateConversationViewModel.Factory> fateConversationVMFactoryProvider) {
    this.fateConversationVMFactoryProvider = fateConversationVMFactoryProvider;
  }

  public static MembersInjector<FateConversationActivity> create(Provider<FateConversationViewModel.Factory> fateConversationVMFactoryProvider) {
    return new FateConversationActivity_MembersInjector(fateConversationVMFactoryProvider);
  }

  @Override
  public void injectMembers(FateConversationActivity instance) {
    // The provider is asked anew on each injection, so the binding's scope decides whether
    // activities share one factory.
    injectViewModelFactory(instance, fateConversationVMFactoryProvider.get());
  }

  /**
   * Records which field the static setter below writes.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity.fateConversationVMFactory")
  public static void injectViewModelFactory(FateConversationActivity instance, FateConversationViewModel.Factory fateConversationVMFactory) {
    instance.fateConversationVMFactory = fateConversationVMFactory;
  }
}
