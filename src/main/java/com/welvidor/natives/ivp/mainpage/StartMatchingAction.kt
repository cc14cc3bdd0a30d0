/*
 * A no-argument callback that puts the activity's match view model into matching mode.
 */
package com.welvidor.natives.ivp.mainpage

class StartMatchingAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.matchViewModel.updateMatching(true)
    }
}
