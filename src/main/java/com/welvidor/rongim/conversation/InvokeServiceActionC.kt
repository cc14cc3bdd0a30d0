/*
 * When invoked, forwards userId, remark and position to the fragment view model's updateRemark.
 */
package com.welvidor.rongim.conversation

class InvokeServiceActionC(
    private val fragment: ConversationFragment,
    private val userId: String,
    private val remark: String,
    private val position:Int
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateRemark(userId, remark,position)
    }
}
