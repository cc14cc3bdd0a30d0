/*
 * Immutable income values. Each derived property is a getter over one stored field, so
 * exchangeRate and rate always agree.
 */
package com.welvidor.natives.ivp.data.income

/**
 * The user's income: dia diamonds and giftDia red diamonds, price diamonds to one yuan, and
 * showIncome whether withdrawing is open to the user. The income screens read them as diamond,
 * redDiamond, exchangeRate (or rate) and canWithdraw.
 */
data class IncomeModel(
    val dia: Long = 0,
    val giftDia: Long = 0,
    val price: Int = 0,
    val showIncome: Boolean = false,
) {
    val diamond: Long
        get() = dia

    val redDiamond: Long
        get() = giftDia

    /**
     * With price 10, 250 diamonds are worth 25 yuan.
     */
    val exchangeRate: Int
        get() = price

    val rate: Int
        get() = price

    val canWithdraw: Boolean
        get() = showIncome
}
