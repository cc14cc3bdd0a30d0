package session

import app.user.ChatIdentityHelper

/** Whether the price settings (message, voice and video prices) are open to the current user. */
object ChargeConfig {

    /** Hosts set their own prices; other users have no price settings. */
    @JvmStatic
    fun isChargeEnabled(): Boolean = ChatIdentityHelper.isHostAccount()
}
