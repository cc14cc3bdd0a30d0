package newer;

import gift.store.SocialGiftRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills Newer7dayPrizeDialogFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class Newer7dayPrizeDialogFragment_MembersInjector implements MembersInjector<Newer7dayPrizeDialogFragment> {
  private final Provider<SocialGiftRepository> socialGiftRepositoryProvider;

  public Newer7dayPrizeDialogFragment_MembersInjector(Provider<SocialGiftRepository> socialGiftRepositoryProvider) {
    this.socialGiftRepositoryProvider = socialGiftRepositoryProvider;
  }

  public static MembersInjector<Newer7dayPrizeDialogFragment> create(Provider<SocialGiftRepository> socialGiftRepositoryProvider) {
    return new Newer7dayPrizeDialogFragment_MembersInjector(socialGiftRepositoryProvider);
  }

  @Override
  public void injectMembers(Newer7dayPrizeDialogFragment instance) {
    injectSocialGiftRepository(instance, socialGiftRepositoryProvider.get());
  }

  @InjectedFieldSignature("newer.Newer7dayPrizeDialogFragment.socialGiftRepository")
  public static void injectSocialGiftRepository(Newer7dayPrizeDialogFragment instance, SocialGiftRepository socialGiftRepository) {
    instance.socialGiftRepository = socialGiftRepository;
  }
}
