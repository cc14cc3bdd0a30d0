package com.welvidor.natives.ivp.profile.remark;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import viewmodel.RemarkViewModel_Factory;

@DaggerGenerated
public final class RemarkVMFactoryImpl implements RemarkViewModel.Factory {
  public final RemarkViewModel_Factory delegateFactory;

  public RemarkVMFactoryImpl(RemarkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemarkViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static a00.a_2<RemarkViewModel.Factory> create(RemarkViewModel_Factory delegateFactory) {
    return nx.f_2.a(new RemarkVMFactoryImpl(delegateFactory));
  }
}
