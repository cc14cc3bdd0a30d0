package com.welvidor.natives.ivp.common.bean

/**
 * The request envelope: a request stamp and the parameters under data.
 */
data class ImiRequestBean(
    var requeststamp: String? = null,
    var data: Any? = null,
)
