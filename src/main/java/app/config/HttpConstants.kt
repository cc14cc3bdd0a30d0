package app.config

import app.core2.DeviceInfo

/**
 * Values the requests carry.
 */
object HttpConstants {
    /** The build's app code (its from-type), which the server also calls version. */
    @JvmStatic
    val version: Int
        get() = DeviceInfo.fromType
}
