package com.welvidor.ivp.core.api.model

/**
 * The saved real-name record. auditStatus 1 is under review, 3 rejected with auditRemark.
 */
data class RealNameInfo(
    val realName: String = "",
    val cardId: String = "",
    val frontUrl: String = "",
    val backUrl: String = "",
    val auditStatus: Int = 0,
    val auditRemark: String = "",
)
