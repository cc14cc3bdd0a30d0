package com.welvidor.ivp.core.api.model

/**
 * Payload of replyFateMessage. No caller reads a field of it yet.
 */
class ReplyFateMessageResponse
