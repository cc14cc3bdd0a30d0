/*
 * Every accessor returns the constructor value, so WX gives 1 and ZFB gives 2 under any of the
 * names.
 */
package app.recharge

/**
 * The payment channels, with the code the server and the saved last pay way use (1 is WeChat,
 * the default that the debug settings reset to). Callers read the code as value, code, code(),
 * type or payType.
 */
enum class PayChannel(val value: Int) {
    WX(1),
    ZFB(2);

    val code: Int
        get() = value

    val type: Int
        get() = value

    val payType: Int
        get() = value

    fun code(): Int = value
}
