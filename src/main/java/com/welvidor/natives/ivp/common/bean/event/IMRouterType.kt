package com.welvidor.natives.ivp.common.bean.event

/**
 * 跳转类型，见 [IMRouterEvent]
 */
enum class IMRouterType {
    /** 发送招呼，targetId 为对方用户id */
    ROUTER_SEND_GREET,
}
