package com.welvidor.natives.ivp.mainpage

import javax.inject.Inject

/**
 * Kept by the main page for opening the task pages.
 */
class TaskCaller @Inject constructor()
