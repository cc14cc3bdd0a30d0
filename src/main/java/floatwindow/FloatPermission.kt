/*
 * Requests the overlay permission. If it is already granted, onGranted runs at once. Otherwise the
 * overlay settings page for this package opens, and the permission is checked again on return.
 */
package floatwindow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for the overlay permission (the floating window) in the system settings. */
object FloatPermission {

    /** Opens the settings page; onGranted runs on return when the permission was given. */
    @JvmStatic
    fun request(activity: Activity, onGranted: () -> Unit) {
        if (Settings.canDrawOverlays(activity)) {
            onGranted()
            return
        }
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        // activity must be a ComponentActivity, or this cast throws ClassCastException.
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<Intent>? = null
        // The launcher is registered without a lifecycle owner, so the callback unregisters it
        // itself. The result code is ignored; a fresh canDrawOverlays check alone decides whether
        // onGranted runs.
        launcher = registry.register("float_permission", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            if (Settings.canDrawOverlays(activity)) {
                onGranted()
            }
        }
        launcher.launch(intent)
    }
}
