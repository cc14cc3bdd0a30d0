/*
 * Binds each MyRollerDrawRecord's awardName and createTime, as given, into two text views of
 * item_roller_draw_record. The adapter is built with null as its initial list.
 */
package app.roller

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.ivp.core.api.model.MyRollerDrawRecord
import com.welvidor.natives.ivp.R

/** The user's own draws: the prize and when it was drawn. */
class RollerDrawRecordAdapter : SimpleListAdapter<MyRollerDrawRecord>(null) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_roller_draw_record

    override fun bindItem(holder: ItemViewHolder, position: Int, item: MyRollerDrawRecord) {
        holder.getTextView(R.id.award_name).text = item.awardName
        holder.getTextView(R.id.create_time).text = item.createTime
    }
}
