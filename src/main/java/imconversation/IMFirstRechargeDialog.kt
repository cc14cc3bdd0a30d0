/*
 * Injects the dialog by casting the component its Hilt base passes in to FragmentInjector and
 * handing itself over.
 */
package imconversation

import chatlist.HiltChatDialogBase
import rongim.widget.FragmentInjector

/**
 * The fragment component's IMFirstRechargeDialog, injected through its Hilt base (the component sets
 * no field). Nothing in the tree shows it.
 */
class IMFirstRechargeDialog : HiltChatDialogBase() {

    /**
     * A component of any other type throws ClassCastException.
     */
    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectIMFirstRechargeDialog(this)
    }
}
