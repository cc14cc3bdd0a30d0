package com.welvidor.ivp.core.api.model

/**
 * Result of a call invite sent to several users. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioInviteResponse
