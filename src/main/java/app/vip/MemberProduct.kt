package app.vip

/**
 * One membership package as the member screens show and sell it: dayNum days for totalPrice yuan,
 * totalAward coins given on purchase, buyType the server's purchase kind, remainDays the days
 * left of the same membership (0 when none), and the server's texts.
 */
data class MemberProduct(
    val dayNum: Int,
    val totalPrice: Int,
    val remainDays: Int,
    val totalAward: Int,
    val buyType: Int,
    val bubble: String,
    val title: String,
    val introduce: String,
    val mark: String,
)
