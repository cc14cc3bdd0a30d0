/*
 * One app-wide room id, volatile so every thread sees the latest write.
 */
package com.welvidor.natives.ivp.mainpage

/**
 * Keeps the IM room id of the signed-in user (0 while there is none).
 */
object IMRoomManager {
    @Volatile
    var imRoomId: Long = 0
}
