package com.welvidor.rongim.msgwall

import com.welvidor.ivp.core.api.model.MessageWallModel

/**
 * 接收到飘屏消息的广播
 */
data class ReceiveWallMsgEvent(
    val model: MessageWallModel,
)
