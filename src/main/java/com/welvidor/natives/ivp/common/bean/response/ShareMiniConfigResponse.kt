package com.welvidor.natives.ivp.common.bean.response

/**
 * shareTitle holds "||"-separated entries of "__"-separated fields: id, title, icon path.
 */
data class ShareMiniConfigResponse(
    val shareTitle: String = "",
)
