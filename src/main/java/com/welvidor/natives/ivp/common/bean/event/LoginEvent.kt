/*
 * Sealed root, so a when over LoginEvent can be exhaustive.
 */
package com.welvidor.natives.ivp.common.bean.event

sealed class LoginEvent
