/*
 * Pairs a list of L items with mutable totalNums and totalPages counts.
 */
package com.welvidor.natives.ivp.common.bean

data class CommonListResponse<L>(
    var list: List<L>,
    var totalNums: Int,
    var totalPages: Int,
)
