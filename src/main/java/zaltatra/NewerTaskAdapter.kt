/*
 * Lists one day's task items, each showing its gift icon and award count, plus an action button
 * whose text and enabled state follow the receive and finish flags. A click passes the task id to
 * onNewerClick.
 */
package zaltatra

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.image.ImageLoader
import app.links.AgreementLinks
import com.welvidor.ivp.core.api.model.ZaltatraTaskItem
import com.welvidor.natives.ivp.sdk.R

/**
 * The tasks of one day of the 7-day event: the gift each awards and its claim button, which is
 * live only for a finished task not yet claimed.
 */
class NewerTaskAdapter(
    private val onNewerClick: (String) -> Unit,
) : SimpleListAdapter<ZaltatraTaskItem>(null) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_newer_task

    override fun bindItem(holder: ItemViewHolder, position: Int, item: ZaltatraTaskItem) {
        val icon = holder.getImageView(R.id.task_gift_icon)
        ImageLoader.load(icon.context, icon, AgreementLinks.giftIconUrl(item.giftSn))
        holder.getTextView(R.id.task_award_num).text = "x${item.awardNum}"
        val action = holder.getTextView(R.id.task_action)
        // hasReceive is checked first, so a task both finished and received shows as received and
        // disabled. Only hasFinish == 1 with hasReceive != 1 enables the button, and any value
        // other than 1 counts as unset.
        when {
            item.hasReceive == 1 -> {
                action.text = "已领取"
                action.isEnabled = false
            }
            item.hasFinish == 1 -> {
                action.text = "领取"
                action.isEnabled = true
            }
            else -> {
                action.text = "未完成"
                action.isEnabled = false
            }
        }
        // Set on every bind, even when the button is disabled, so a recycled row never keeps the
        // previous item's task id.
        action.setOnClickListener { onNewerClick(item.taskId) }
    }
}
