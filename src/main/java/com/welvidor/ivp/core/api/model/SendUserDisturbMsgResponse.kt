package com.welvidor.ivp.core.api.model

/**
 * Payload of sendHarassMessage; success alone is acted on. No caller reads a field of it yet.
 */
class SendUserDisturbMsgResponse
