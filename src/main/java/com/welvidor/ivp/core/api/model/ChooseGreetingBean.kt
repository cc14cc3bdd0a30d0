package com.welvidor.ivp.core.api.model

/** A user offered for a greeting; checked is set by the list's checkbox. */
data class ChooseGreetingBean(
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    var checked: Boolean = false,
)
