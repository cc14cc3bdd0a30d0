package com.welvidor.natives.ivp.mainpage

import javax.inject.Inject

/**
 * Handed by the main page to its tabs, which open the call pages through it.
 */
class CallActivityCaller @Inject constructor()
