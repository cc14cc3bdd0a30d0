/*
 * Adapts a generated RemarkViewModel_Factory to the RemarkViewModel.Factory interface: create
 * hands the SavedStateHandle straight to the delegate, and the static create wraps one adapter in
 * a Provider for injection.
 */
package com.welvidor.natives.ivp.profile.remark;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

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

  /**
   * Each call builds one adapter; the InstanceFactory Provider returns that same instance on every
   * get.
   */
  public static Provider<RemarkViewModel.Factory> create(RemarkViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RemarkVMFactoryImpl(delegateFactory));
  }
}
