/*
 * Holds the list of winners' draws shown in the wheel's marquee.
 */
package com.welvidor.ivp.core.api.model

data class RollerDrawRecordResponse(
    val list: List<RollerDrawRecord> = emptyList(),
)
