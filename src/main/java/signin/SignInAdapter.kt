/*
 * Binds each DailyReward to a day cell, writing its day and coin texts and toggling the signed
 * mark.
 */
package signin

import android.view.View
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.welvidor.natives.ivp.R

/** The sign-in row: each day's coins, marked once that day is signed. */
class SignInAdapter(data: ArrayList<DailyReward>) : SimpleListAdapter<DailyReward>(data) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_sign_in_day

    override fun bindItem(holder: ItemViewHolder, position: Int, item: DailyReward) {
        holder.getTextView(R.id.sign_in_day).text = "第${item.day}天"
        holder.getTextView(R.id.sign_in_gold).text = "${item.gold}金币"
        // GONE rather than INVISIBLE, so an unsigned day's cell keeps no room for the mark; a
        // recycled cell is reset on every bind.
        holder.getView(R.id.sign_in_signed).visibility = if (item.isSigned) View.VISIBLE else View.GONE
    }
}
