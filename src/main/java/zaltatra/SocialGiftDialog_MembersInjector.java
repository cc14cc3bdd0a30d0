/*
 * Dagger members injector for SocialGiftDialog. It holds a SocialGiftDao provider; injectMembers
 * takes one instance from it and writes it into the dialog's giftDao field through injectGiftDao,
 * which can also be called directly with a dao at hand.
 */
package zaltatra;

import com.welvidor.ivp.core.data.dao.SocialGiftDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills SocialGiftDialog's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialGiftDialog_MembersInjector implements MembersInjector<SocialGiftDialog> {
  private final Provider<SocialGiftDao> giftDaoProvider;

  public SocialGiftDialog_MembersInjector(Provider<SocialGiftDao> giftDaoProvider) {
    this.giftDaoProvider = giftDaoProvider;
  }

  public static MembersInjector<SocialGiftDialog> create(Provider<SocialGiftDao> giftDaoProvider) {
    return new SocialGiftDialog_MembersInjector(giftDaoProvider);
  }

  @Override
  public void injectMembers(SocialGiftDialog instance) {
    // The provider is asked on every call, so each dialog gets whatever instance the provider's
    // scope yields.
    injectGiftDao(instance, giftDaoProvider.get());
  }

  @InjectedFieldSignature("zaltatra.SocialGiftDialog.giftDao")
  public static void injectGiftDao(SocialGiftDialog instance, SocialGiftDao giftDao) {
    instance.giftDao = giftDao;
  }
}
