package com.welvidor.ivp.core.api.model

/**
 * A banner image. urlType 0 routes linkUrl inside the app, 1 opens it as a link.
 */
data class RalsaNiaBannerBean(
    val banner: String = "",
    val linkUrl: String = "",
    val urlType: Int = 0,
)
