/*
 * Tasks split into a new-user list and a daily list of TaskBean.
 */
package com.welvidor.ivp.core.api.model

data class NewBranchPelroTorListResponse(
    val newUserTask: List<TaskBean> = emptyList(),
    val dailyTask: List<TaskBean> = emptyList(),
)
