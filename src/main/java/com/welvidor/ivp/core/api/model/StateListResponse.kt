/*
 * Wraps a list of StateItem entries with totalNums and totalPages counts.
 */
package com.welvidor.ivp.core.api.model

data class StateListResponse(
    var list: List<StateItem>,
    var totalNums: Int,
    var totalPages: Int,
)
