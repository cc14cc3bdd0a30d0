/*
 * When invoked, shows a TaskAwardListFragment built from the bean's awards, title and type in the
 * fragment's child fragment manager.
 */
package com.welvidor.rongim.conversation

import app.core2.AppNavigator
import com.welvidor.ivp.core.api.model.LimitedTaskBean
import task.limit.TaskAwardListFragment as LimitedTaskDialog

class ShowLimitedTaskDialogAction(
    private val cancelable: Boolean,
    private val bean: LimitedTaskBean,
    private val fragment: ConversationFragment,
    private val received: Boolean
) : () -> Unit {
    override fun invoke() {
        val dialog = LimitedTaskDialog.newInstance(
            cancelable,
            ArrayList(
                bean.awardList
            ),
            bean.title,
            bean.type,
        )
        // Selecting a reward asks the conversation view model to receive it for the bean's type,
        // passing received through.
        dialog.setRewardSelectCallback {
            fragment.conversationViewModel.receiveReward(bean.type, received)
        }
        dialog.setOnChildClick {
            // The VIP dialog uses the task dialog's own child fragment manager, so it opens above
            // that dialog.
            AppNavigator.showVipMemberDialog(dialog.childFragmentManager)
        }
        dialog.show(fragment.childFragmentManager, LimitedTaskDialog::class.java.canonicalName)
    }
}
