/*
 * Binds activity rows for the task centre list: each row shows a label chosen from the activity's
 * route and a dot driven by showRedPoint. Clicks go through setOnItemClickListener to
 * SimpleListAdapter's item listener.
 */
package app.dailytask

import android.view.View
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.ivp.core.api.model.ActivityBean
import com.welvidor.natives.ivp.R

/**
 * The task centre's activity list: one row per activity, named after its in-app route (a web
 * activity shows its address), with a dot while it has something new.
 */
class ActivityListAdapter(activities: List<ActivityBean>) : SimpleListAdapter<ActivityBean>(activities) {

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        setItemClickListener { view, position -> listener(view, position) }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_activity_list

    override fun bindItem(holder: ItemViewHolder, position: Int, item: ActivityBean) {
        // The two known routes get fixed labels; any other route string, a web address included,
        // is shown unchanged.
        holder.getTextView(R.id.activity_name).text = when (item.routeUrl) {
            ROUTE_SEVEN_DAY -> "七日新手任务"
            ROUTE_SVIP -> "开通SVIP"
            else -> item.routeUrl
        }
        // Only showRedPoint equal to 1 shows the dot; 0, 2 or any other value hides it.
        holder.getView(R.id.activity_point).visibility =
            if (item.showRedPoint == 1) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ROUTE_SEVEN_DAY = "apps://sevenDayTask"
        private const val ROUTE_SVIP = "apps://bugSvip"
    }
}
