/*
 * Binds RewardItem records into item_reward_record rows, with one layout for every position.
 */
package reward.ui

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.natives.ivp.R

/** Diamond income records: what earned them, when, and the diamonds. */
class DiamondAdapter(
    list: MutableList<RewardItem> = mutableListOf(),
) : SimpleListAdapter<RewardItem>(list) {

    override fun bindItem(holder: ItemViewHolder, position: Int, item: RewardItem) {
        // type is the income kind label that RewardItemMapper was given, not a field read from the
        // server bean.
        holder.getTextView(R.id.reward_title).text = item.type
        holder.getTextView(R.id.reward_time).text = item.time
        // An amount of 30 shows as +30钻石.
        holder.getTextView(R.id.reward_amount).text = "+${item.amount}钻石"
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_reward_record
}
