/*
 * Writes the gift repository straight into the fragment's field. The annotation records which
 * field that is, and the private constructor leaves the static method as the class's only use.
 */
package giftprize;

import dagger.internal.InjectedFieldSignature;

import gift.store.SocialGiftRepository;

/**
 * Sets the gift prize dialog's gift repository.
 */
public final class GiftPrizeDialogFragment_MembersInjector {
    private GiftPrizeDialogFragment_MembersInjector() {
    }

    @InjectedFieldSignature("giftprize.GiftPrizeDialogFragment.socialGiftRepository")
    public static void injectSocialGiftRepository(GiftPrizeDialogFragment instance, SocialGiftRepository socialGiftRepository) {
        instance.socialGiftRepository = socialGiftRepository;
    }
}
