/*
 * Renders each sent group greeting as a row with its send time, its text and a nested list of
 * targets. bindItem builds a new GroupGreetTargetAdapter on every bind, using the targets as
 * trimmed by limitWithPlaceholder. Taps on any target are forwarded to the row's own click
 * handling.
 */
package app.greeting2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.rongim.R
import com.welvidor.rongim.greeting.group.GroupGreetHistoryModel

class GroupGreetHistoryAdapter @JvmOverloads constructor(
    data: List<GroupGreetHistoryModel> = mutableListOf(),
) : SimpleListAdapter<GroupGreetHistoryModel>(data) {

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_group_greet_history
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: GroupGreetHistoryModel,
    ) {
        val time = holder.getTextView(R.id.greeted_time)
        val greetingContent = holder.getTextView(R.id.greeting_content)
        val targetList = holder.getView(R.id.target_list) as RecyclerView

        // Appends a fixed Chinese suffix meaning "sent". The SetTextI18n lint warning about
        // concatenated text is suppressed above.
        time.text = item.greetedTime + " 已发送"
        greetingContent.text = item.content

        val adapter = GroupGreetTargetAdapter(GroupGreetMapperKt.limitWithPlaceholder(item.targets)).also {
            // Target taps call performClick on the row, so a click on a target reaches the row's
            // listener.
            it.setItemClickListener { _, _ -> holder.itemView.performClick() }
        }
        targetList.adapter = adapter
    }
}
