/*
 * Turns network invite records into the page's state objects field by field, with three changes.
 * The two totals are summed, so 30 gold and 12 diamond give 42. Numeric user ids become strings,
 * and receiveState becomes a flag that only 1 sets, so 0 or 2 give false.
 */
package invite

import com.welvidor.ivp.core.api.model.NetworkInviteIncomeItem
import com.welvidor.ivp.core.api.model.NetworkInviteTotalIncome
import com.welvidor.ivp.core.api.model.NetworkInviteUser

/** The server's invite records as the invite page holds them. */
object InviteMapper {

    /** Unclaimed coins and diamonds together. */
    fun toTotalIncomeState(total: NetworkInviteTotalIncome): TotalIncomeState =
        TotalIncomeState(total = total.totalGold + total.totalDiamond)

    /** receiveState 1 means received. */
    fun toIncomeItem(item: NetworkInviteIncomeItem): IncomeItem = IncomeItem(
        id = item.id,
        userId = item.inviteUserId.toString(),
        nickname = item.nickname,
        avatar = item.avatar,
        amount = item.awardNum,
        awardType = item.awardType,
        time = item.addTime,
        status = item.auditStatus,
        claimed = item.receiveState == 1,
    )

    /**
     * auditStatus is carried over as inviteStatus, and state passes through unchanged.
     */
    fun toUserItem(user: NetworkInviteUser): UserItem = UserItem(
        userId = user.userId.toString(),
        nickname = user.nickname,
        avatar = user.avatar,
        time = user.addTime,
        state = user.state,
        inviteStatus = user.auditStatus,
    )
}
