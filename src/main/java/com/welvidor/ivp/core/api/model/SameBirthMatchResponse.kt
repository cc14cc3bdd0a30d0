package com.welvidor.ivp.core.api.model

/**
 * Payload of launchAgeMatch, mapped by mapSameBirthMatch. No caller reads a field of it yet.
 */
class SameBirthMatchResponse
