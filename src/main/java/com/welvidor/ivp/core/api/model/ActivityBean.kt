package com.welvidor.ivp.core.api.model

/**
 * One entry of the activity list. urlType 0 is an in-app route; any other type opens routeUrl in
 * a web dialog. showRedPoint 1 lights the tab's dot.
 */
data class ActivityBean(
    val routeUrl: String = "",
    val urlType: Int = 0,
    val showRedPoint: Int = 0,
)
