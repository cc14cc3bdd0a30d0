/*
 * Converts an audio call into an order, logs its expiry and stores it through the activity's order
 * DAO.
 */
package com.welvidor.natives.ivp.mainpage

import app.core.Logger2
import com.welvidor.ivp.core.data.AudioCallInfo
import java.util.Date
import mapper.AVOrderMapper

internal suspend fun insertMatchOrder(audioCallInfo: AudioCallInfo, activity: MainActivity) {
    val avOrder = AVOrderMapper.toAVOrder(audioCallInfo)
    // Date expects milliseconds, so expireTime is treated as seconds here.
    Logger2.i("Match order expire time: ${Date(audioCallInfo.expireTime.times(1000))}")
    activity.orderDao.insert(avOrder)
}
