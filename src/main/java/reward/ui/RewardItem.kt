/*
 * Flattens OtherRewardBean records into RewardItem for the list adapters, adding the income kind
 * that the bean does not carry.
 */
package reward.ui

import com.welvidor.ivp.core.api.model.OtherRewardBean

/** One income record as the reward lists show it: what earned it, the diamonds and when. */
data class RewardItem(
    val type: String,
    val amount: Int,
    val time: String,
)

object RewardItemMapper {
    /** The record under the list's income kind, e.g. "文字聊天". */
    fun map(bean: OtherRewardBean, type: String): RewardItem =
        RewardItem(type = type, amount = bean.incomeAmount, time = bean.addTime)
}
