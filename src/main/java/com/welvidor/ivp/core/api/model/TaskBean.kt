package com.welvidor.ivp.core.api.model

/**
 * A task with its progress hadNum of needNum. jump > 0 leads to the page that does the task.
 */
data class TaskBean(
    val taskId: Int = 0,
    val title: String = "",
    val desc: String = "",
    val awardNum: Int = 0,
    val hadNum: Int = 0,
    val needNum: Int = 0,
    val status: Int = 0,
    val jump: Int = 0,
)
