package com.welvidor.ivp.core.api.model

/**
 * Payload of getFateMessage; callers act on the result code. No caller reads a field of it yet.
 */
class ReceiveFateMessageResponse
