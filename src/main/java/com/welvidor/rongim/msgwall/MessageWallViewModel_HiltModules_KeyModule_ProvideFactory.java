/*
 * A Dagger Factory that supplies MessageWallViewModel's key for the view-model key set by
 * delegating to KeyModule.provide. create returns one shared instance, kept in a holder class that
 * is loaded on first use. get and the static provide return the same string every time.
 */
package com.welvidor.rongim.msgwall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The key of MessageWallViewModel in Hilt's view-model key set (its class name), from its key module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MessageWallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageWallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so no null key reaches
    // the set.
    return Preconditions.checkNotNullFromProvides(MessageWallViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MessageWallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageWallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
