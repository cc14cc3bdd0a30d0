package com.welvidor.natives.ivp.common.bean.event

/**
 * 跳转到社交页面
 */
data class NavSocialPageEvent(val index: Int = 0) : MainPagerEvent()
