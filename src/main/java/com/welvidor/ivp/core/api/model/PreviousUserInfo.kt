/*
 * User profile that can be passed as a Parcelable, with three fields read from differently named
 * JSON keys through SerializedName.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviousUserInfo(
    var age: Int = -1,
    var gender: String = "",
    var avatar: String = "",
    @SerializedName("nickName")
    var nickname: String = "",
    @SerializedName("needInfo")
    var detailCompleted: Int = 0, // 是否需要补全信息
    var emcee: Int = 0, // 是否是主播
    var userType: Int = 0,
    var audit: Int = -1, // 审核状态
    @SerializedName("otherStatus")
    var femaleAllow: Int = 0,
    val activityInfo: NetworkActivity? = null,
) : Parcelable
