package com.welvidor.natives.ivp.common.bean.event

/**
 * Asks the main page to refresh; [type] 2 means the user info has been synced.
 */
data class MainPageRefreshEvent(var type: Int = 0)
