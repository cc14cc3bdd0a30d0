package com.welvidor.ivp.core.api.model

/** The text shown while a profile is being audited. */
data class AuditingHintResponse(
    val desc: String = "",
)
