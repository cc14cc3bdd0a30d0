package com.welvidor.natives.ivp.common.bean.response

/**
 * The user's custom greeting; isEdit 0 means it is under review.
 */
data class CustomGreetingInfoResponse(
    val text: String = "",
    val imgUrl: String? = null,
    val audioUrl: String = "",
    val time: Int = 0,
    val isEdit: Int = 0,
)
