package invite

import stat.InviteStatItem

/** The invite page's tabs and the selected one. */
data class TabState(
    val titles: List<String>,
    val selectedIndex: Int,
)

/**
 * The inviter's page: the invite code, the poster, the reward rates, the rules text, the header
 * icon and the promoter console page; isPhoneBrand marks the phone-brand build.
 */
data class InviteInfoState(
    val isPhoneBrand: Boolean = false,
    val inviteCode: String = "",
    val postUrl: String = "",
    val stats: List<InviteStatItem> = emptyList(),
    val rules: String = "",
    val iconRes: Int = 0,
    val promoConsoleUrl: String = "",
)

/** The invite rewards not yet claimed, in all. */
data class TotalIncomeState(
    val total: Int,
)

/**
 * One invite reward: amount coins or diamonds (awardType) for the invitee userId; status is its
 * audit state and claimed whether it has been received.
 */
data class IncomeItem(
    val id: Int,
    val userId: String,
    val nickname: String,
    val avatar: String,
    val amount: Int,
    val awardType: Int,
    val time: String,
    val status: Int,
    val claimed: Boolean,
)

/** One invited user and the audit state of the relation (inviteStatus). */
data class UserItem(
    val userId: String,
    val nickname: String,
    val avatar: String,
    val time: String,
    val state: Int,
    val inviteStatus: Int,
)
