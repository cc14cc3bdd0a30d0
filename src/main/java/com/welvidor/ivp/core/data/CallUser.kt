/*
 * Carries a call participant's profile, membership and stream fields as one value object.
 */
package com.welvidor.ivp.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the constructor properties.
 */
@Parcelize
data class CallUser(
    val age: Int = 0,
    val area: String = "火星",
    val avatar: String,
    val gender: String = "男",
    var nickname: String,
    var userId: Int,
    var streamUrl: String = "",
    var member: Boolean = false,
    var auth: Int?,
    val geoState: Int,
    val vipType: Int = 0,
) : Parcelable
