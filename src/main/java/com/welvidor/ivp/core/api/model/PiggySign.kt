/*
 * Pairs an Int popup visibility flag with a sign URL string.
 */
package com.welvidor.ivp.core.api.model

data class PiggySign(
    val showSignPop: Int, // 1 显示 0 隐藏
    val signUrl: String,
)
