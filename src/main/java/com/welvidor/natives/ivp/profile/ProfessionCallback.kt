/*
 * Sends a picked profession string to the view model, paired with the activity's current
 * profession as the old value.
 */
package com.welvidor.natives.ivp.profile

import detail.ProfileDetailFieldKind as Logger2

class ProfessionCallback(private val activity: ProfileDetailActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        ProfileDetailActivity.getViewModel(activity)
            .updateProfileField(Logger2.PROFESSION, ProfileDetailActivity.getCurrentProfession(activity), value)
    }
}
