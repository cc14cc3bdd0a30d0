package com.welvidor.ivp.core.api.model

/**
 * How many messages the user may still send in the chat room. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class ChatRoomMessageCountResponse
