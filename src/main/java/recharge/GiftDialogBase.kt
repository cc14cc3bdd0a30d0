/*
 * Completes HiltChatDialogBase's injectMembers hook by casting the component to this package's
 * FragmentInjector and this dialog to GiftDetailDialogFragment.
 */
package recharge

import chatlist.HiltChatDialogBase

/** Hilt base of the gift detail dialog: the fragment component injects it (its gift dao). */
abstract class GiftDialogBase : HiltChatDialogBase() {
    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectGiftDetailDialogFragment(this as GiftDetailDialogFragment)
    }
}
