package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One award of a limited task. awardType 0 is a coin award of awardNum coins; any other type is
 * the gift giftSn.
 */
@Parcelize
data class LimitedTaskAward(
    val awardType: Int = 0,
    val awardNum: Int = 0,
    val giftSn: Int = 0,
) : Parcelable
