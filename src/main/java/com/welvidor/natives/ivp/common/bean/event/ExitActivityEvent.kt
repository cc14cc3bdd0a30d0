package com.welvidor.natives.ivp.common.bean.event

/**
 * Asks the screen of class [clazz] to close.
 */
data class ExitActivityEvent(var clazz: Class<*>? = null)
