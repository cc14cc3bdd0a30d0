/*
 * Binds GiftRewardBean records into the same row layout as DiamondAdapter, with one fixed title
 * for every row.
 */
package reward.ui

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.ivp.core.api.model.GiftRewardBean
import com.welvidor.natives.ivp.R

/** Gift income records: when, and the red diamonds. */
class RedDiamondAdapter(
    list: MutableList<GiftRewardBean> = mutableListOf(),
) : SimpleListAdapter<GiftRewardBean>(list) {

    override fun bindItem(holder: ItemViewHolder, position: Int, item: GiftRewardBean) {
        holder.getTextView(R.id.reward_title).text = "礼物收益"
        holder.getTextView(R.id.reward_time).text = item.addTime
        // An incomeAmount of 12 shows as +12红钻.
        holder.getTextView(R.id.reward_amount).text = "+${item.incomeAmount}红钻"
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_reward_record
}
