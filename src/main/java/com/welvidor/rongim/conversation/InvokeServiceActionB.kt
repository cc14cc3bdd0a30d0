/*
 * A deferred call that, when invoked, has the fragment's view model update userId's remark at
 * position.
 */
package com.welvidor.rongim.conversation

class InvokeServiceActionB(
    private val fragment: ConversationFragment,
    private val userId: String,
    private val remark: String,
    private val position:Int
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateRemark(userId, remark, position)
    }
}
