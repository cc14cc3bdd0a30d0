package app.config

/**
 * Which sign-in ways the login screens offer.
 */
object LoginConfig {
    /** The WeChat sign-in entry is shown. */
    const val WX_LOGIN_ENTRY = true

    /** Carrier one-key login, as the start config allows it. */
    @JvmStatic
    fun isOneKeyLoginEnabled(): Boolean = AppConfig.isOneKeyLoginEnabled()
}
