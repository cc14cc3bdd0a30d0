package com.welvidor.ivp.core.api.model

/**
 * Result of an invite call, sent, rejected or cancelled. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class InviteCallResponse
