/*
 * Wraps a list of roller draw records as a single response payload.
 */
package com.welvidor.ivp.core.api.model

data class MyRollerDrawRecordResponse(
    val list: List<MyRollerDrawRecord>,
)
