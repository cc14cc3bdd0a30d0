/*
 * Ends the call when the app already holds overlay permission. Otherwise it asks the fragment to
 * show the overlay permission prompt.
 */
package com.welvidor.natives.ivp.audio.video

import app.permission.PermissionUtil

class PermissionCheckAction(
        private val fragment: VideoCallFragment
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is no longer attached.
        val context = fragment.requireContext()
        if (PermissionUtil.hasOverlayPermission(context)) {
            fragment.endCall()
        } else {
            fragment.showOverlayPermission()
        }
    }
}
