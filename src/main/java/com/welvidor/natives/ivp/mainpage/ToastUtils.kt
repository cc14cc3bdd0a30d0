/*
 * Passes main-page messages to ToastUtil as short toasts.
 */
package com.welvidor.natives.ivp.mainpage

import app.core.ToastUtil

/**
 * Short toasts of the main page, through the app's ToastUtil.
 */
object ToastUtils {
    fun showToast(message: String) {
        ToastUtil.showShortToast(message)
    }
}
