package com.welvidor.natives.ivp.mainpage.fate.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 定制交友卡券的使用规则文字
 */
@Parcelize
data class FateCardPrivilege(
    val title: String,
    val desc: String,
) : Parcelable
