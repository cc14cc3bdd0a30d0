/*
 * Dagger's members injector for GiftRollerPrizeDialog. create wraps the DAO provider, and
 * injectMembers takes one SocialGiftDao from it and writes it into the dialog's giftDao field.
 */
package roller;

import app.roller.GiftRollerPrizeDialog;
import com.welvidor.ivp.core.data.dao.SocialGiftDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills GiftRollerPrizeDialog's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class GiftRollerPrizeDialog_MembersInjector implements MembersInjector<GiftRollerPrizeDialog> {
  private final Provider<SocialGiftDao> giftDaoProvider;

  public GiftRollerPrizeDialog_MembersInjector(Provider<SocialGiftDao> giftDaoProvider) {
    this.giftDaoProvider = giftDaoProvider;
  }

  public static MembersInjector<GiftRollerPrizeDialog> create(Provider<SocialGiftDao> giftDaoProvider) {
    return new GiftRollerPrizeDialog_MembersInjector(giftDaoProvider);
  }

  @Override
  public void injectMembers(GiftRollerPrizeDialog instance) {
    // A fresh get() is made for each injected dialog; whether dialogs share one DAO depends on
    // that provider's binding.
    injectGiftDao(instance, giftDaoProvider.get());
  }

  @InjectedFieldSignature("app.roller.GiftRollerPrizeDialog.giftDao")
  public static void injectGiftDao(GiftRollerPrizeDialog instance, SocialGiftDao giftDao) {
    // A direct field write from another package, so giftDao has to stay public and non-final.
    instance.giftDao = giftDao;
  }
}
