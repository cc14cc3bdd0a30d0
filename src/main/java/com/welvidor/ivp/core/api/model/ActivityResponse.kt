package com.welvidor.ivp.core.api.model

/** The activity list of the daily-task page. */
data class ActivityResponse(
    val list: List<ActivityBean> = emptyList(),
)
