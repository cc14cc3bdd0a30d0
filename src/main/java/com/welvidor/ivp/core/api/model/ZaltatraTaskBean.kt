package com.welvidor.ivp.core.api.model

/**
 * One day of the seven-day task: process of needNum tasks done, drawNum draws for finishing.
 * process and hasReceive are var so a claimed task or draw chance can count at once.
 */
data class ZaltatraTaskBean(
    val drawNum: Int = 0,
    val hasFinish: Int = 0,
    var hasReceive: Int = 0,
    var process: Int = 0,
    val needNum: Int = 0,
    val list: List<ZaltatraTaskItem> = emptyList(),
)
