/*
 * Rank pack items with a result code, a message, and the old and current prices as strings.
 */
package com.welvidor.ivp.core.api.model

data class RankPackInfoResponse(
    var result: Int,
    var message: String,
    var list: List<RankPackItem>,
    var oldPrice: String,
    var price: String,
)
