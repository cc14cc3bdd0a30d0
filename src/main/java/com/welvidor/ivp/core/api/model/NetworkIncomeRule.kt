/*
 * Carries one required text description for an income rule.
 */
package com.welvidor.ivp.core.api.model

data class NetworkIncomeRule(
    val desc: String
)
