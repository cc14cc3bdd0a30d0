/*
 * One page of reward records, with the page count and the total row count.
 */
package com.welvidor.ivp.core.api.model

data class OtherRewardResponse(
    val list: List<OtherRewardBean>,
    val totalPage: Int,
    val totalRows: Int // 总条数
)
