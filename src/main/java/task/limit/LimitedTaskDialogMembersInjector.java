/*
 * Dagger members injector that sets the giftDao field of AwardDialogFragment. injectMembers takes
 * one SocialGiftDao from the provider on each call, so whether instances are shared depends on the
 * provider's binding. The static injectGiftDao assigns the field directly and is the step
 * injectMembers delegates to.
 */
package task.limit;

import com.welvidor.ivp.core.data.dao.SocialGiftDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LimitedTaskDialogMembersInjector implements MembersInjector<AwardDialogFragment> {
  public final Provider<SocialGiftDao> giftDaoProvider;

  public LimitedTaskDialogMembersInjector(Provider<SocialGiftDao> giftDaoProvider) {
    this.giftDaoProvider = giftDaoProvider;
  }

  public static MembersInjector<AwardDialogFragment> create(
      Provider<SocialGiftDao> giftDaoProvider) {
    return new LimitedTaskDialogMembersInjector(giftDaoProvider);
  }

  @Override
  public void injectMembers(AwardDialogFragment instance) {
    LimitedTaskDialogMembersInjector.injectGiftDao(instance, giftDaoProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.task.limit.AwardDialogFragment.giftDao")
  public static void injectGiftDao(AwardDialogFragment instance, SocialGiftDao giftDao) {
    instance.giftDao = giftDao;
  }
}
