package com.welvidor.natives.ivp.mainpage.fate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 定制交友数据对象
 */
@Parcelize
data class FateModel(
    val fateCardRemainDay: Int,
    val responseTimes: Int,
    var remainReceiveNum: Int,
    val remainSendNum: Int,
) : Parcelable
