/*
 * A process-wide wrapper over the one-key login SDK's singleton manager. Callers set the auth page
 * theme, then open the page and receive its open and login results through two callbacks. They can
 * close the page, and should drop the SDK listeners when their screen goes away.
 */
package onekey

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

/**
 * The carrier one-key login (ShanYan): the auth page's look, opening it, and its results.
 */
class LoginController private constructor() {

    /** The auth page's look, portrait and landscape (null: the portrait one). */
    fun setLoginView(portrait: ShanYanUIConfig, landscape: ShanYanUIConfig?) {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(portrait, landscape)
    }

    /**
     * Opens the auth page. [onOpenAuth] hears whether it opened, [onLogin] the login result
     * (code 1000 with the token JSON, 1011 when the user cancelled, other codes on failure).
     */
    fun initShanYan(
        autoFinish: Boolean,
        onOpenAuth: (Int, String) -> Unit,
        onLogin: (Int, String) -> Unit,
    ) {
        OneKeyLoginManager.getInstance().openLoginAuth(
            autoFinish,
            { code, result -> onOpenAuth(code, result) },
            { code, result -> onLogin(code, result) },
        )
    }

    /** Closes the auth page. */
    fun cancel() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    /** Drops the listeners, so nothing reports to a closed screen. */
    fun release() {
        // This removes every listener held by the SDK manager, not only the ones passed to
        // initShanYan, so it also affects any other screen still listening.
        OneKeyLoginManager.getInstance().removeAllListener()
    }

    companion object {
        /**
         * The single instance is created eagerly when the companion class loads; the private
         * constructor makes getInstance the only way to obtain it.
         */
        private val INSTANCE = LoginController()

        @JvmStatic
        fun getInstance(): LoginController = INSTANCE
    }
}
