package com.welvidor.ivp.core.api.model

/**
 * One new-user task. status 0 is open, 1 done but unclaimed, 2 claimed. period 1 is a day task
 * (renewed each day); any other value a task of the new host's week.
 */
data class NewPelroTorBean(
    val taskId: Int = 0,
    val title: String = "",
    val desc: String = "",
    val awardType: Int = 0,
    val awardNum: Int = 0,
    val hadNum: Int = 0,
    val needNum: Int = 0,
    val status: Int = 0,
    val jump: Int = 0,
    val period: Int = 0,
)
