/*
 * Casts the component that injectMembers receives to gift.store.FragmentInjector and asks it to
 * fill socialGiftRepository. Until that has run, reading the lateinit field throws
 * UninitializedPropertyAccessException.
 */
package giftprize

import chatlist.HiltChatDialogBase
import gift.store.FragmentInjector
import gift.store.SocialGiftRepository
import javax.inject.Inject

/**
 * The fragment component's GiftPrizeDialogFragment: its Hilt base injects the field that
 * GiftPrizeDialogFragment_MembersInjector sets. Nothing in the tree shows it.
 */
class GiftPrizeDialogFragment : HiltChatDialogBase() {

    @Inject
    lateinit var socialGiftRepository: SocialGiftRepository

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectGiftPrizeDialogFragment(this)
    }
}
