/*
 * Parcelable amount paired with its currency type, with no logic of its own.
 */
package com.welvidor.natives.ivp.income.exchange

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import wallet.CurrencyType

@Parcelize
data class WithdrawTaxModel(
    val amount: Int,
    val currency: CurrencyType,
) : Parcelable
