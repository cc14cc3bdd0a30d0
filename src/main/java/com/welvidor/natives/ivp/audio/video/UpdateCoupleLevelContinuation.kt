/*
 * Saves a user's couple level through RemoteUserDao from a coroutine.
 */
package com.welvidor.natives.ivp.audio.video

import com.welvidor.ivp.core.data.dao.RemoteUserDao

internal suspend inline fun updateCoupleLevel(userId: String, level: Int) {
    RemoteUserDao.updateCoupleLevel(userId, level)
}
