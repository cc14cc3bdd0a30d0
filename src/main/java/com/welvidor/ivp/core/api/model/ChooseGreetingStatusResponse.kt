package com.welvidor.ivp.core.api.model

/** status 1 means the greeting dialog is due. */
data class ChooseGreetingStatusResponse(
    val status: Int = 0,
)
