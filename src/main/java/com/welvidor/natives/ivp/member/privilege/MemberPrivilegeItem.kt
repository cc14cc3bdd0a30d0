package com.welvidor.natives.ivp.member.privilege

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelable privilege entry; icon and detailImg hold drawable resource ids and can be reassigned
 * after creation.
 */
@Parcelize
data class MemberPrivilegeItem(
    val id: Int,
    @DrawableRes var icon: Int,
    @DrawableRes var detailImg: Int,
    val title: String,
    val desc: String
) : Parcelable {
    // Text shown for the description; starts as desc and is not written to the parcel
    @IgnoredOnParcel
    var displayDesc: CharSequence = desc
}
