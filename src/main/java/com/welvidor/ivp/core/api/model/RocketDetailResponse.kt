package com.welvidor.ivp.core.api.model

/**
 * Payload of getMatchmakerDetail. No caller reads a field of it yet.
 */
class RocketDetailResponse
