package com.welvidor.ivp.core.api.model

/** An item in the user's storage; stuffType 2 is a gift, stuffNum how many are left. */
data class GiftStoreBean(
    val stuffSn: Int = 0,
    val stuffTips: String = "",
    val stuffType: Int = 0,
    val stuffNum: Int = 0,
)
