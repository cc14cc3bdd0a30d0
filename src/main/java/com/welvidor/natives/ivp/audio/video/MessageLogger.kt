/*
 * Shows each message it receives as a long toast.
 */
package com.welvidor.natives.ivp.audio.video

import app.core.ToastUtil

object MessageLogger : (String) -> Unit {
    override fun invoke(message: String) {
        showToast(message)
    }

    private fun showToast(message: String) {
        ToastUtil.showLongToast(message)
    }
}
