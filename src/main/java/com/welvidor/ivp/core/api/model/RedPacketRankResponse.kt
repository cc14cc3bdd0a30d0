/*
 * Holds the red packet rank entries; the list defaults to empty.
 */
package com.welvidor.ivp.core.api.model

data class RedPacketRankResponse(
    val list: List<RedPacketRankItem> = emptyList(),
)
