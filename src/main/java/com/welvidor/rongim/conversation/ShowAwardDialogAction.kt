/*
 * When invoked, shows an AwardDialog of the bean's awards in the fragment's child fragment
 * manager, and receiving in that dialog calls receiveReward for the bean's type.
 */
package com.welvidor.rongim.conversation

import com.welvidor.ivp.core.api.model.LimitedTaskBean
import task.limit.AwardDialog

class ShowAwardDialogAction(
    private val cancelable: Boolean,
    private val bean: LimitedTaskBean,
    private val fragment: ConversationFragment,
    private val received: Boolean,
) : () -> Unit {
    override fun invoke() {
        val dialog = AwardDialog.newInstance(
            cancelable,
            ArrayList(
                bean.awardList
            )
        )
        dialog.setOnReceiveCallback {
            fragment.conversationViewModel.receiveReward(bean.type, received)
        }
        dialog.show(fragment.childFragmentManager, AwardDialog::class.java.canonicalName)
    }
}
