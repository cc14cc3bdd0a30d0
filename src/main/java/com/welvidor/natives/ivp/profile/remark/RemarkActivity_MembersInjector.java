/*
 * Fills RemarkActivity's remarkVMFactory: the Provider given to the constructor, or through
 * create, is kept, and on each injectMembers call it is asked for a value. The static
 * injectRemarkViewModelFactory then writes that value into the activity.
 */
package com.welvidor.natives.ivp.profile.remark;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RemarkActivity_MembersInjector implements MembersInjector<RemarkActivity> {
  public final Provider<RemarkViewModel.Factory> remarkVMFactoryProvider;

  public RemarkActivity_MembersInjector(
      Provider<RemarkViewModel.Factory> remarkVMFactoryProvider) {
    this.remarkVMFactoryProvider = remarkVMFactoryProvider;
  }

  public static MembersInjector<RemarkActivity> create(
      Provider<RemarkViewModel.Factory> remarkVMFactoryProvider) {
    return new RemarkActivity_MembersInjector(remarkVMFactoryProvider);
  }

  @Override
  public void injectMembers(RemarkActivity instance) {
    // get() runs here, at injection time, not when the injector is built, so the factory is
    // resolved only when an activity is injected.
    injectRemarkViewModelFactory(instance, remarkVMFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.profile.remark.RemarkActivity.remarkVMFactory")
  public static void injectRemarkViewModelFactory(RemarkActivity instance,
      RemarkViewModel.Factory remarkVMFactory) {
    // This writes the field directly, so remarkVMFactory must stay non-private in RemarkActivity.
    instance.remarkVMFactory = remarkVMFactory;
  }
}
