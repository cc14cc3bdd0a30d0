package stat

/** One reward rate of the invite page, e.g. ("对方充值", 10): 10% of what the invitee recharges. */
data class InviteStatItem(
    val label: String,
    val rate: Int,
)
