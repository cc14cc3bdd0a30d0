/*
 * Sends a picked height to the view model, together with the activity's current height as the old
 * value.
 */
package com.welvidor.natives.ivp.profile

import detail.ProfileDetailFieldKind as Logger2

class HeightCallback(private val activity: ProfileDetailActivity) : (Int) -> Unit {
    override fun invoke(height: Int) {
        ProfileDetailActivity.getViewModel(activity)
            .updateProfileField(Logger2.HEIGHT, ProfileDetailActivity.getCurrentHeight(activity), height)
    }
}
