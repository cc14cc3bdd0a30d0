/*
 * The profile's visitors in viewList, sent together with a vipType value.
 */
package com.welvidor.ivp.core.api.model

data class VisitorListResponse(
    val viewList: List<VisitorInfo> = emptyList(),
    val vipType: Int = 0,
)
