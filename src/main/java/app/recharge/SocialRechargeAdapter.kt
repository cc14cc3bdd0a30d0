/*
 * Binds recharge options into list rows: for each RechargeListItem it fills the tag, coin, price
 * and description texts from its socialItem, then styles the row's background image by the item's
 * isSelected flag. SimpleListAdapter inflates each row from the layout that getLayoutId returns.
 */
package app.recharge

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.core.DensityUtils
import carbon.widget.ImageView
import com.welvidor.natives.ivp.sdk.R
import java.text.NumberFormat

@StabilityInferred(parameters = 0)
class SocialRechargeAdapter(list: kotlin.collections.List<RechargeListItem> = mutableListOf<RechargeListItem>()) : SimpleListAdapter<RechargeListItem>(list) {
    /**
     * Number instance for the default locale; it is used only to parse the coin value below.
     */
    private val numberFormat = NumberFormat.getNumberInstance()
    private val selectedColor = Color.parseColor("#FF5476")
    private val normalColor = Color.parseColor("#4B4B4B")

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ItemViewHolder, position: Int, data: RechargeListItem) {
        val layout = holder.getView(R.id.recharge_item_bg) as ImageView
        val tag: TextView = holder.getTextView(R.id.tag)
        val rechargeCoin: TextView = holder.getTextView(R.id.coin)
        val amount: TextView = holder.getTextView(R.id.amount)
        val additional: TextView = holder.getTextView(R.id.additional)
        val item = data.socialItem
        // Only tip codes 3 and 4 show a tag, each with its own text; any other code, such as 0,
        // hides it (0 is View.VISIBLE, 8 is View.GONE).
        when (item.tip) {
            3 -> {
                tag.setVisibility(0)
                tag.setText("+\u8d6010%\uff0c\u9650\u9996\u6b21")
            }
            4 -> {
                tag.setVisibility(0)
                tag.setText("+\u8d6010%")
            }
            else -> tag.setVisibility(8)
        }
        // Parsing the coin's string form yields a Number, whose own text is shown with a fixed
        // suffix; if parsing throws, the whole row is hidden.
        try {
            rechargeCoin.setText("${numberFormat.parse(item.coin.toString())}\u91d1\u8c46")
        } catch (e: Exception) {
            holder.itemView.setVisibility(8)
        }
        amount.setText(item.rmb.toString() + "\u5143")
        // A blank or whitespace-only description hides the extra line instead of leaving an empty
        // gap.
        val desc = item.desc.trim()
        additional.setVisibility(if (desc.isNotEmpty()) 0 else 8)
        additional.setText(desc)
        // Both branches set the stroke, fill and text colours, so a recycled row never keeps the
        // previous item's styling: selected rows get a 2dp pink stroke and tinted fill, others a
        // 1dp grey stroke, white fill (-0x1) and black coin text (-0x1000000).
        if (data.isSelected) {
            layout.setStroke(ColorStateList.valueOf(Color.parseColor("#FE7595")))
            layout.setStrokeWidth(DensityUtils.dpToPx(context, 2f))
            layout.setBackgroundColor(Color.parseColor("#FEEEEE"))
            rechargeCoin.setTextColor(selectedColor)
            amount.setTextColor(selectedColor)
        } else {
            layout.setStroke(ColorStateList.valueOf(Color.parseColor("#D0D0D0")))
            layout.setStrokeWidth(DensityUtils.dpToPx(context, 1f))
            layout.setBackgroundColor(-0x1)
            rechargeCoin.setTextColor(-0x1000000)
            amount.setTextColor(normalColor)
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_social_recharge
}
