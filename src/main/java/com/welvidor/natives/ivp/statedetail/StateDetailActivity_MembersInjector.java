/*
 * Dagger members injector for StateDetailActivity. It holds a provider of the view model factory;
 * injectMembers asks the provider for an instance and stores it in the activity's vmFactory field.
 */
package com.welvidor.natives.ivp.statedetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets StateDetailActivity's view model factory directly, so the field must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class StateDetailActivity_MembersInjector implements MembersInjector<StateDetailActivity> {
  private final Provider<StateDetailViewModel.StateDetailViewModelFactory> vmFactoryProvider;

  public StateDetailActivity_MembersInjector(
      Provider<StateDetailViewModel.StateDetailViewModelFactory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<StateDetailActivity> create(
      Provider<StateDetailViewModel.StateDetailViewModelFactory> vmFactoryProvider) {
    return new StateDetailActivity_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(StateDetailActivity instance) {
    // The provider is asked once per injection, so its own binding decides whether activities
    // share one factory.
    injectViewModelFactory(instance, vmFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.statedetail.StateDetailActivity.vmFactory")
  public static void injectViewModelFactory(StateDetailActivity instance,
      StateDetailViewModel.StateDetailViewModelFactory vmFactory) {
    // Being public and static, this can be called with any factory instance without going through
    // the provider.
    instance.vmFactory = vmFactory;
  }
}
