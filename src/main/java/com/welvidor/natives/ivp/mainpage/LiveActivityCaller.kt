package com.welvidor.natives.ivp.mainpage

import javax.inject.Inject

/**
 * Handed by the main page to its "me" tab, which opens the live pages through it.
 */
class LiveActivityCaller @Inject constructor()
