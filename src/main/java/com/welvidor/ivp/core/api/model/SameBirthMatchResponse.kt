package com.welvidor.ivp.core.api.model

/**
 * Payload of launchAgeMatch, mapped by mapSameBirthMatch: the matched pair, null when nobody was
 * matched.
 */
data class SameBirthMatchResponse(
    val matchingResult: SameBirthMatchingResult? = null,
)
