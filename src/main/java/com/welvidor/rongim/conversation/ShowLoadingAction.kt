/*
 * When invoked, puts the fragment's input view into its loading state.
 */
package com.welvidor.rongim.conversation

class ShowLoadingAction(private val fragment: ConversationFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.inputView.showLoading(true)
    }
}
