/*
 * Two task lists from one answer: regular tasks in list, daily tasks in dailyList.
 */
package com.welvidor.ivp.core.api.model

data class TaskListResponse(
    val list: List<TaskBean> = emptyList(),
    val dailyList: List<TaskBean> = emptyList(),
)
