/*
 * Two currencies, each pairing a numeric code with a display label.
 */
package wallet

/**
 * The two income currencies: diamonds (from calls and messages) and red diamonds (from gifts).
 * value is the number the withdraw pages pass around, title the name shown.
 */
enum class CurrencyType(val value: Int, val title: String) {
    DIAMOND(0, "钻石"),
    RED_DIAMOND(1, "红钻"),
}
