package com.welvidor.ivp.core.api.model

/**
 * The income page: diamond (currency) and red-diamond balances, the bound Alipay account, the
 * exchange and withdrawal options, the signing prompt and an activity.
 */
data class IncomeExchangeAndWithdrawInfoResponse(
    val currency: Long = 0,
    val giftDiaNum: Long = 0,
    val realName: String? = null,
    val zfbAccount: String? = null,
    val withdrawType: Int = 0,
    val piggySign: PiggySign = PiggySign(0, ""),
    val exchangeList: List<IncomeExchangeItem> = emptyList(),
    val withdrawList: List<IncomeWithdrawItem> = emptyList(),
    val withdrawGiftList: List<IncomeWithdrawItem> = emptyList(),
    val activityInfo: NetworkActivity? = null,
)
