package com.welvidor.natives.ivp.profile.remark;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RemarkActivityMembersInjector implements uw.b_2<RemarkActivity> {
  public final a00.a_2<RemarkViewModel.Factory> remarkVMFactoryProvider;

  public RemarkActivityMembersInjector(
      a00.a_2<RemarkViewModel.Factory> remarkVMFactoryProvider) {
    this.remarkVMFactoryProvider = remarkVMFactoryProvider;
  }

  public static uw.b_2<RemarkActivity> create(
      a00.a_2<RemarkViewModel.Factory> remarkVMFactoryProvider) {
    return new RemarkActivityMembersInjector(remarkVMFactoryProvider);
  }

  @Override
  public void a(RemarkActivity instance) {
    injectRemarkVMFactory(instance, remarkVMFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.profile.remark.RemarkActivity.remarkVMFactory")
  public static void injectRemarkVMFactory(RemarkActivity instance,
      RemarkViewModel.Factory remarkVMFactory) {
    // This writes the field directly, so remarkVMFactory must stay non-private in RemarkActivity.
    instance.remarkVMFactory = remarkVMFactory;
  }
}
