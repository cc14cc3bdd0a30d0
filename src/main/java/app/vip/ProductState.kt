package app.vip

/**
 * The member packages and the user's current membership (BadgeType value: 0 none, 1 VIP, 2 SVIP).
 * packages holds VIP, SVIP and, when offered, the upgrade package, in that order.
 */
data class ProductState(
    val vipType: Int,
    val packages: List<MemberProduct>,
)
