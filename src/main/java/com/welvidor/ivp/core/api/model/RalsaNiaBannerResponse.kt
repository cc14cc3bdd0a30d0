/*
 * The banner images to show, each with its link and link type.
 */
package com.welvidor.ivp.core.api.model

data class RalsaNiaBannerResponse(
    val list: List<RalsaNiaBannerBean> = emptyList(),
)
