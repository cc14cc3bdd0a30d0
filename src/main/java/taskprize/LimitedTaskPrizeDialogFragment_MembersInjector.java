/*
 * Sets LimitedTaskPrizeDialogFragment's gift repository: injectMembers asks the held provider for
 * a repository at each call and passes it to the public static setter, which can also be called
 * directly.
 */
package taskprize;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import gift.store.SocialGiftRepository;

import javax.inject.Provider;

/**
 * Sets the injected gift repository of LimitedTaskPrizeDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class LimitedTaskPrizeDialogFragment_MembersInjector implements MembersInjector<LimitedTaskPrizeDialogFragment> {
  /**
   * A provider rather than a value, so every injection fetches anew; whether repositories are
   * shared depends on the binding behind it.
   */
  private final Provider<SocialGiftRepository> socialGiftRepositoryProvider;

  public LimitedTaskPrizeDialogFragment_MembersInjector(Provider<SocialGiftRepository> socialGiftRepositoryProvider) {
    this.socialGiftRepositoryProvider = socialGiftRepositoryProvider;
  }

  public static MembersInjector<LimitedTaskPrizeDialogFragment> create(
      Provider<SocialGiftRepository> socialGiftRepositoryProvider) {
    return new LimitedTaskPrizeDialogFragment_MembersInjector(socialGiftRepositoryProvider);
  }

  @Override
  public void injectMembers(LimitedTaskPrizeDialogFragment instance) {
    injectSocialGiftRepository(instance, socialGiftRepositoryProvider.get());
  }

  @InjectedFieldSignature("taskprize.LimitedTaskPrizeDialogFragment.socialGiftRepository")
  public static void injectSocialGiftRepository(LimitedTaskPrizeDialogFragment instance,
      SocialGiftRepository socialGiftRepository) {
    // Writes the Kotlin lateinit property's backing field directly, which Kotlin leaves public for
    // injection.
    instance.socialGiftRepository = socialGiftRepository;
  }
}
