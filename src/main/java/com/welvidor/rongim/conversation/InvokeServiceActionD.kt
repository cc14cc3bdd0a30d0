/*
 * A stored action that, when run, asks the fragment's view model to update the remark for userId
 * at position.
 */
package com.welvidor.rongim.conversation

class InvokeServiceActionD(
    private val fragment: ConversationFragment,
    private val userId: String,
    private val remark: String,
    private val position:Int
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateRemark(userId, remark,position)
    }
}
