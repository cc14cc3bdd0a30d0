/*
 * Sets or clears the push id kept in UserSession.
 */
package com.welvidor.natives.ivp.push

import app.ivp.UserSession

object PushIdManager {

    fun clearPushId() {
        UserSession.pushId = ""
    }

    fun savePushId(pushId: String?) {
        UserSession.pushId = pushId
    }

}
