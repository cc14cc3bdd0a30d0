package app.recharge

/**
 * The payment channels, with the code the server and the saved last pay way use (1 is WeChat,
 * the default that the debug settings reset to).
 */
enum class PayChannel(val value: Int) {
    WX(1),
    ZFB(2);

    val code: Int
        get() = value

    fun code(): Int = value
}
