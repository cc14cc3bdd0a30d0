package com.welvidor.ivp.core.api.model

/**
 * The users who grabbed a red packet. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class GrabRedPacketResultResponse
