package com.welvidor.natives.ivp.common.bean.event

/**
 * 跳转路由表
 * [type]: 跳转类型，[IMRouterType]
 * [targetId]: 跳转目标id，可空
 */
data class IMRouterEvent(val type: IMRouterType, val targetId: String?)
