/*
 * Shared mutable state; both fields start at 0 and are static to Java.
 */
package app.order

/**
 * The order type and amount of the payment in progress, read when the pay result comes back.
 */
object PayRecord {
    @JvmStatic
    var payType: Int = 0

    @JvmStatic
    var money: Int = 0
}
