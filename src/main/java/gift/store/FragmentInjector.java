/*
 * Lets the fragment component inject two different fragments. SocialGiftDialogFragment is the
 * originating class, and GiftPrizeDialogFragment's injectMembers casts its component to this
 * interface to call injectGiftPrizeDialogFragment.
 */
package gift.store;

import giftprize.GiftPrizeDialogFragment;

import socialgift.SocialGiftDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the gift panel and the gift prize
 * dialog.
 */
@OriginatingElement(topLevelClass = SocialGiftDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectSocialGiftDialogFragment(SocialGiftDialogFragment socialGiftDialogFragment);

    void injectGiftPrizeDialogFragment(GiftPrizeDialogFragment giftPrizeDialogFragment);
}
