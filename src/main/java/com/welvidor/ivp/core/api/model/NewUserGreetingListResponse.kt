/*
 * The new users offered for a greeting, as GreetingItem entries.
 */
package com.welvidor.ivp.core.api.model

data class NewUserGreetingListResponse(
    val list: List<GreetingItem> = emptyList(),
)
