package com.welvidor.ivp.core.api.model

/**
 * The VIP and SVIP packages, plus the upgrade package when one is offered.
 */
data class MemberInfoResponse(
    val vipType: Int = 0,
    val remainDayNum: Int = 0,
    val vipConfig: MemberInfoBean = MemberInfoBean(),
    val svipConfig: MemberInfoBean = MemberInfoBean(),
    val upgradeConfig: MemberInfoBean? = null,
)
