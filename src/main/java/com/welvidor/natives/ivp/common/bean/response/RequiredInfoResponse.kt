package com.welvidor.natives.ivp.common.bean.response

/**
 * Payload of requiredInfo. No caller reads a field of it yet.
 */
class RequiredInfoResponse
