package com.welvidor.natives.ivp.common.bean.response

/**
 * Payload of oneKeyLogin. No caller reads a field of it yet.
 */
class OneKeyLoginResponse
