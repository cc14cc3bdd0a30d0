/*
 * LoginEvent subtype holding only a placeholder that defaults to null.
 */
package com.welvidor.natives.ivp.common.bean.event

data class LoginSuccessEvent(val placeholder: Any? = null) : LoginEvent()
