/*
 * Process-wide mutable settings. @JvmStatic lets Java read them statically, and getInstance
 * returns this same object.
 */
package app.config

import app.core2.DeviceInfo

/**
 * Settings the server sends at start (privacy status, IM app key) and the state of the one-key
 * login prefetch.
 */
object AppConfig {
    @JvmStatic
    fun getInstance(): AppConfig = this

    /** The build's app code (its from-type). */
    @JvmStatic
    val appId: Int
        get() = DeviceInfo.appId

    @JvmStatic
    var privacyStatus: Boolean = true

    @JvmStatic
    var rongAppId: String = ""

    /**
     * Stays false until something sets it.
     */
    @JvmStatic
    var preFetchSuccess: Boolean = false

    @JvmStatic
    var oneKeyLoginEnabled: Boolean = true

    @JvmStatic
    fun isOneKeyLoginEnabled(): Boolean = oneKeyLoginEnabled
}
