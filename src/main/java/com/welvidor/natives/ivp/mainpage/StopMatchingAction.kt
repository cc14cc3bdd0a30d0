/*
 * A no-argument callback that takes the activity's match view model out of matching mode.
 */
package com.welvidor.natives.ivp.mainpage

class StopMatchingAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.matchViewModel.updateMatching(false)
    }
}
