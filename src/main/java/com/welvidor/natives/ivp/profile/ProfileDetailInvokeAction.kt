/*
 * Wraps ProfileDetailActivity.performAction as a no-argument function.
 */
package com.welvidor.natives.ivp.profile

class ProfileDetailInvokeAction(private val activity: ProfileDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        ProfileDetailActivity.performAction(activity)
    }
}
