/*
 * Turns a picked Date into a year-month-day string (yyyy-MM-dd) and passes it to the activity's
 * view model as the new BIRTH value, with the current birth value as the old one.
 */
package com.welvidor.natives.ivp.profile

import detail.ProfileDetailFieldKind as Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthDateCallback(private val activity: ProfileDetailActivity) : (Date) -> Unit {
    override fun invoke(data: Date) {
        val newBirth = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(data)
        ProfileDetailActivity.getViewModel(activity)
            .updateProfileField(Logger2.BIRTH, ProfileDetailActivity.getCurrentBirth(activity), newBirth)
    }
}
