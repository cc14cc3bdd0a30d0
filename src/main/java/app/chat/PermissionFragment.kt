/*
 * Wraps runtime permission requests for the microphone and for camera, microphone and storage,
 * routing results to callbacks and showing toasts on denial. Both checks store their subscription
 * in one field, which onDestroy disposes.
 */
package app.chat

import android.Manifest
import android.os.Build
import com.trello.rxlifecycle3.components.support.RxFragment
import app.core.AudioCapture
import app.core.Logger2
import app.core.ToastUtil
import app.core2.SystemUtils
import com.tbruyelle.rxpermissions2.RxPermissions as PermissionRequester
import io.reactivex.disposables.Disposable as SubscriptionHandle

abstract class PermissionFragment : RxFragment() {

    private var permissionDisposable: SubscriptionHandle? = null

    protected fun checkAudioPermission(
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null,
        message: String = "需要开启录音权限"
    ) {
        // 低版本 OPPO 系统直接检测麦克风是否可用
        if(SystemUtils.isOppoDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            val result = AudioCapture.checkMicrophone()
            Logger2.i("oppo audio Permission granted: $result")
            if (result) {
                onGranted()
            } else {
                ToastUtil.showShortToast(message)
            }
            return
        }

        // requestEach emits one result per permission name.
        permissionDisposable = PermissionRequester(this).requestEach("android.permission.RECORD_AUDIO")
            .subscribe { permission ->
                Logger2.i("${permission.name}, $permission")
                when {
                    permission.granted -> {
                        onGranted()
                    }
                    // A denial that can still be asked again shows a toast and calls onDenied; a
                    // permanent denial only points the user to settings.
                    permission.shouldShowRequestPermissionRationale -> {
                        ToastUtil.showShortToast("需要开启录音权限")
                        onDenied?.invoke()
                    }
                    else -> {
                        ToastUtil.showShortToast("请到设置中开启录音权限")
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the latest subscription so its callbacks do not run after destroy.
        permissionDisposable?.dispose()
    }

    protected fun checkVideoPermissions(
        rxPermissions: PermissionRequester,
        onGranted: () -> Unit,
        message: String = "缺少必要权限",
        onDenied: (() -> Unit)? = null
    ) {
        // request emits a single boolean that is true only when all three permissions are granted.
        permissionDisposable = rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                onGranted()
            } else {
                // A denial of any one permission shows message and calls onDenied.
                ToastUtil.showShortToast(message)
                onDenied?.invoke()
            }
        }
    }
}
