package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A roller prize; awardKey identifies the prize a draw lands on.
 */
@Parcelize
data class RollerBean(
    val awardKey: String = "",
    val awardName: String = "",
    val awardDesc: String = "",
    val awardIcon: String = "",
    val awardNum: Int = 0,
) : Parcelable
