/*
 * fixedContext runs inside the superclass constructor call, before any instance exists, so it has
 * to live in the companion object rather than on the view.
 */
package com.welvidor.natives.ivp.common.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that can be inflated on Android 5.0/5.1, whose WebView crashes when created with an
 * AppCompat context: there it is given the application's configuration instead.
 */
class LollipopFixedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(fixedContext(context), attrs, defStyleAttr) {

    private companion object {
        fun fixedContext(context: Context): Context =
            if (android.os.Build.VERSION.SDK_INT in 21..22) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }
}
