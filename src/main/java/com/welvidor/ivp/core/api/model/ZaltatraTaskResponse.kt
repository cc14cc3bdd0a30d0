/*
 * Task list response with a day limit, plus an end time and a system time as Long values.
 */
package com.welvidor.ivp.core.api.model

data class ZaltatraTaskResponse(
    val result: Int,
    val maxDayNum: Int,
    val taskList: List<ZaltatraTaskBean>,
    val endTime: Long,
    val systemTime: Long,
)
