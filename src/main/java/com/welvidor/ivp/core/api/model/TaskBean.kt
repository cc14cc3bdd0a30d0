package com.welvidor.ivp.core.api.model

/**
 * A task with its progress hadNum of needNum. jump > 0 leads to the page that does the task.
 * status (0 open, 1 claimable, 2 claimed) is set to 2 on the page once the award is claimed.
 */
data class TaskBean(
    val taskId: Int = 0,
    val title: String = "",
    val desc: String = "",
    val awardNum: Int = 0,
    val hadNum: Int = 0,
    val needNum: Int = 0,
    var status: Int = 0,
    val jump: Int = 0,
)
