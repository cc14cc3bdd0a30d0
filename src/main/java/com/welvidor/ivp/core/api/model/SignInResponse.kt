/*
 * Mutable holder pairing an integer status with a SignInPrice object.
 */
package com.welvidor.ivp.core.api.model

data class SignInResponse(var status: Int, var price: SignInPrice)
