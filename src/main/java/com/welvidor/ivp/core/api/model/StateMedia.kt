/*
 * Describes one media entry: id, required url, optional minUrl, time and type.
 */
package com.welvidor.ivp.core.api.model

data class StateMedia(
    var id: Int,
    var minUrl: String?,
    var time: Int,
    var type: Int,
    var url: String,
)
