package com.welvidor.ivp.core.api.model

/**
 * Payload of checkOnlineDuration. No caller reads a field of it yet.
 */
class OnlineDurationResponse
