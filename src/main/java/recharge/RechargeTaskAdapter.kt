/*
 * Binds each RechargeTaskItem to a day label and a state label; the SimpleListAdapter parent holds
 * the list and calls bindItem and the click listener.
 */
package recharge

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.ivp.core.api.model.RechargeTaskItem
import com.welvidor.natives.ivp.R

/**
 * The days of the recharge task, one bubble each with its state; a tap on a day hands its
 * position on.
 */
class RechargeTaskAdapter(
    data: List<RechargeTaskItem>?,
    private val onDayClick: (Int) -> Unit,
) : SimpleListAdapter<RechargeTaskItem>(data) {

    init {
        setItemClickListener { _, position -> onDayClick(position) }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_recharge_task

    override fun bindItem(holder: ItemViewHolder, position: Int, item: RechargeTaskItem) {
        // Days count from one: position 0 shows day 1.
        holder.getTextView(R.id.recharge_task_day).text = "第${position + 1}天"
        // receiveState is checked first, so an item with both states at 1 shows as claimed; with
        // neither at 1, it shows as unfinished.
        holder.getTextView(R.id.recharge_task_state).text = when {
            item.receiveState == 1 -> "已领取"
            item.finishState == 1 -> "可领取"
            else -> "未完成"
        }
    }
}
