package com.welvidor.natives.ivp.common.bean.response

/**
 * Payload of randomNick. No caller reads a field of it yet.
 */
class RandomNickResponse
