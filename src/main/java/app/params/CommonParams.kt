package app.params

import app.core2.DeviceInfo
import app.user.SessionStore

/**
 * The parameters every config request carries: the signed-in user, the build's from-type and the
 * app version.
 */
object CommonParams {
    @JvmStatic
    fun params(): HashMap<String, Any> = hashMapOf(
        "userId" to SessionStore.getUserId(),
        "fromType" to DeviceInfo.fromType,
        "version" to DeviceInfo.appVersion,
    )
}
