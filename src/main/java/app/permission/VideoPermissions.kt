/*
 * The request goes through RxPermissions, whose request emits one combined boolean. A caller that
 * passes no onDenied gets a no-op on refusal.
 */
package app.permission

import android.Manifest
import com.tbruyelle.rxpermissions2.RxPermissions

/** Asks for the camera and the microphone; onGranted runs when both are given, onDenied otherwise. */
fun checkVideoPermissions(rxPermissions: RxPermissions, onGranted: () -> Unit, onDenied: () -> Unit = {}) {
    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .subscribe { granted -> if (granted) onGranted() else onDenied() }
}
