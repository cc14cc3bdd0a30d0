/*
 * When invoked, asks the fragment's view model to update userId's remark at the given list
 * position.
 */
package com.welvidor.rongim.conversation

class InvokeServiceActionA(
    private val fragment: ConversationFragment,
    private val userId: String,
    private val remark: String,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateRemark(userId, remark, position)
    }
}
