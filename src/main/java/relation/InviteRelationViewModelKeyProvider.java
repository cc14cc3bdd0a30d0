/*
 * Supplies Dagger with InviteRelationViewModel's fully qualified class name for Hilt's view-model
 * key set. create returns one shared instance, built when InstanceHolder first loads, and get
 * delegates to the static provide, so each call yields the same string.
 */
package relation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Hilt view-model key of InviteRelationViewModel (its class name), for the key set the component
 * builds.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class InviteRelationViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InviteRelationViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationViewModel";
  }

  private static final class InstanceHolder {
    private static final InviteRelationViewModelKeyProvider INSTANCE = new InviteRelationViewModelKeyProvider();
  }
}
