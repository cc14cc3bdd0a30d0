package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user's basic info. The 0/1 fields are flags; geoState is var so the screen can
 * follow the hide-location switch.
 */
@Parcelize
data class MyBasicInfoResponse(
    val userId: Int = 0,
    val avatar: String = "",
    val nickname: String = "",
    val gender: String = "",
    val age: Int = 0,
    val area: String = "",
    var geoState: Int = 0,
    val mobileNo: String? = null,
    val followNum: Int = 0,
    val fansNum: Int = 0,
    val coinNum: Long = 0,
    val conchNum: Long = 0,
    val diamondNum: Long = 0,
    val giftDiaNum: Long? = null,
    val cashRatio: Int = 0,
    val peiPei: Int = 0,
    val member: Int = 0,
    val auth: Int = 0,
    val realAuth: Int = 0,
    val autoDef: Int = 0,
    val harassSwitch: Int = 0,
    val showInviteEntrance: Int = 0,
    val showInviteCodeEntry: Int = 0,
    val showCashEntrance: Int = 0,
    val showHelpEntrance: String? = null,
    val helpEntranceUrl: String? = null,
    val giftState: Int = 0,
    val rechargeState: Int = 0,
) : Parcelable
