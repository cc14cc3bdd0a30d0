/*
 * Fills item_roller_prize cells from RollerBean: the icon image is loaded from awardIcon, and the
 * name and count are set as text.
 */
package roller

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.image.ImageLoader
import com.welvidor.ivp.core.api.model.RollerBean
import com.welvidor.natives.ivp.R

/** The wheel's prizes: icon, name and count, one cell each. */
class RollerPrizeAdapter : SimpleListAdapter<RollerBean>(null) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_roller_prize

    override fun bindItem(holder: ItemViewHolder, position: Int, item: RollerBean) {
        val icon = holder.getImageView(R.id.prize_icon)
        ImageLoader.loadImage(icon.context, icon, item.awardIcon)
        holder.getTextView(R.id.prize_name).text = item.awardName
        // An awardNum of 3 shows as x3.
        holder.getTextView(R.id.prize_count).text = "x${item.awardNum}"
    }
}
