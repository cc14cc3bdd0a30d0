package com.welvidor.ivp.core.api.model

/** A host's video in the browse list, with the host's call price per minute. */
data class ChooseVideoBean(
    val userId: Int = 0,
    val nickname: String = "",
    val url: String = "",
    val imgUrl: String = "",
    val price: Int = 0,
)
