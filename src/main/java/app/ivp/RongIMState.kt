/*
 * Process-wide connection flag, volatile so every thread reads the latest write.
 */
package app.ivp

/**
 * Whether the IM client is connected now (set by the IM's connection status).
 */
object RongIMState {
    @JvmField
    @Volatile
    var connected: Boolean = false
}
