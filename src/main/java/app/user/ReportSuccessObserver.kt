/*
 * Shows a fixed success toast for each emitted value, then calls the optional onSuccess callback.
 */
package app.user

import app.core.ToastUtil
import app.error.BaseErrorObserver

internal class ReportSuccessObserver(
    private val onSuccess: (() -> Unit)?,
) : BaseErrorObserver<Any>() {
    override fun onNext(t: Any) {
        ToastUtil.showShortToast("举报成功")
        onSuccess?.invoke()
    }
}
