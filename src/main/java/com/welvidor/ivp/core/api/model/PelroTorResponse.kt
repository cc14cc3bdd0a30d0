package com.welvidor.ivp.core.api.model

/**
 * Payload of getNewUserTaskInfo. No caller reads a field of it yet.
 */
class PelroTorResponse
