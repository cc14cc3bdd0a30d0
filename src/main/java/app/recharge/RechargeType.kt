/*
 * code() returns the constructor value, so ONE_YUAN gives 1 and WEEK_CARD gives 5.
 */
package app.recharge

/**
 * Order types that are not a plain coin recharge; a successful Alipay payment of one of these
 * types carries the type in its RechargeEvent.
 */
enum class RechargeType(val value: Int) {
    ONE_YUAN(1),
    WEEK_CARD(5);

    fun code(): Int = value
}
