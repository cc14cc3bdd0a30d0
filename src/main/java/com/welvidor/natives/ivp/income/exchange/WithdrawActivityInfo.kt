/*
 * Carries the image and page URLs handed to ActivityInfoFragment through its arguments bundle.
 */
package com.welvidor.natives.ivp.income.exchange

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawActivityInfo(
    val imageUrl: String,
    val activityUrl: String,
) : Parcelable
