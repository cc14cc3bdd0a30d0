/*
 * Fragment extensions that ask for runtime permissions through RxPermissions. Each turns the
 * single granted-or-not result into a call to onGranted, or into a short toast followed by
 * onCanceled.
 */
package permission

import android.Manifest
import androidx.fragment.app.Fragment
import app.core.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Asks for what a video call needs (camera and microphone): onGranted when both are granted,
 * else a hint and onCanceled.
 */
fun Fragment.requestCallPermissions(
    rxPermissions: RxPermissions,
    onGranted: () -> Unit,
    onCanceled: () -> Unit,
) {
    // For several permissions, request emits one Boolean, which is true only if every permission
    // was granted. Denying just one of them still goes to the toast and onCanceled.
    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        .subscribe { granted ->
            if (granted) {
                onGranted()
            } else {
                ToastUtil.showShortToast("需要开启相机和录音权限")
                onCanceled()
            }
        }
}

/** Asks for the microphone for a voice call: onGranted when granted, else a hint and onCanceled. */
fun Fragment.requestAudioPermissions(
    onGranted: () -> Unit,
    onCanceled: () -> Unit,
) {
    // Unlike the call above, this builds its own RxPermissions from the fragment, so the caller
    // does not have to supply one.
    RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
        .subscribe { granted ->
            if (granted) {
                onGranted()
            } else {
                ToastUtil.showShortToast("需要开启录音权限")
                onCanceled()
            }
        }
}
