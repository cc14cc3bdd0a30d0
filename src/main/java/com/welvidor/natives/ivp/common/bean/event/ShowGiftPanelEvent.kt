package com.welvidor.natives.ivp.common.bean.event

/**
 * Opens the gift panel of the current chat.
 */
data class ShowGiftPanelEvent(val placeholder: Any? = null)
