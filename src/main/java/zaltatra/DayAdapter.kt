/*
 * Binds each DayItem to one day cell: the label from day, the selected state, dimming from hasData
 * and a dot from claimable. A tap reaches onDayClick as the adapter position only.
 */
package zaltatra

import android.view.View
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.natives.ivp.sdk.R

/**
 * The row of day cells of the 7-day event; a tap on a cell hands its position on.
 */
class DayAdapter(
    days: List<DayItem>,
    private val onDayClick: (Int) -> Unit,
) : SimpleListAdapter<DayItem>(days) {

    init {
        // Only the position reaches the caller; the clicked view argument is ignored.
        setItemClickListener { _, position -> onDayClick(position) }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_newer_day

    override fun bindItem(holder: ItemViewHolder, position: Int, item: DayItem) {
        holder.getTextView(R.id.day_text).text = "第${item.day}天"
        holder.itemView.isSelected = item.selected
        // Days the server has not sent yet are dimmed.
        holder.itemView.alpha = if (item.hasData) 1f else 0.5f
        // GONE rather than INVISIBLE, so a cell with nothing to claim keeps no space for the dot.
        holder.getView(R.id.day_point).visibility = if (item.claimable) View.VISIBLE else View.GONE
    }
}
