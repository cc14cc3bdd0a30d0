package com.welvidor.ivp.core.api.model

/**
 * taskInfo is null when there is no limited task.
 */
data class LimitedTaskResponse(
    val taskInfo: LimitedTaskBean? = null,
)
