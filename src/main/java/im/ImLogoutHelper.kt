/*
 * Logs the session's user id first, then asks the shared RongIMClient instance to log out.
 */
package im

import app.core.Logger2
import app.ivp.UserSession
import io.rong.imlib.RongIMClient

/**
 * Logs the IM client out: no more messages or pushes reach this device for the user.
 */
object ImLogoutHelper {
    @JvmStatic
    fun logout() {
        Logger2.i("RongIM ${UserSession.getUserId()} logout")
        RongIMClient.getInstance().logout()
    }
}
