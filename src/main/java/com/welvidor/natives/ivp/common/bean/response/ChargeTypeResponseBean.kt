/*
 * Reply holder for the pay channel flags; isDisplay may be null, so readers must handle a missing
 * list.
 */
package com.welvidor.natives.ivp.common.bean.response

/**
 * The enabled pay channels; a channel is on when its flag is "1".
 */
data class ChargeTypeResponseBean(
    val isDisplay: List<IsDisplayBean>? = null,
) {
    data class IsDisplayBean(
        val wxPay: String? = null,
        val zfbPay: String? = null,
    )
}
