package com.welvidor.ivp.core.api.model

/**
 * The price part of a sign-in answer; nothing reads its fields yet.
 */
class SignInPrice
