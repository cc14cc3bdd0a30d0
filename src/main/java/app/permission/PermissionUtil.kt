/*
 * A one-call wrapper over Settings.canDrawOverlays, static to Java through @JvmStatic.
 */
package app.permission

import android.content.Context
import android.provider.Settings

object PermissionUtil {
    /** Whether this app may draw over other apps (the floating call window). */
    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
