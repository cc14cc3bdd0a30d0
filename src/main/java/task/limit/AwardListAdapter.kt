/*
 * Binds each LimitedTaskAward to a row with its icon and amount, plus a received mark that is the
 * same for every row, and reports taps with the row's current position.
 */
package task.limit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base2.OnItemClickListener
import app.image.ImageLoader
import app.links.AgreementLinks
import com.welvidor.ivp.core.api.model.LimitedTaskAward
import com.welvidor.natives.ivp.R
import databinding.ItemLimitedTaskAwardBinding

/** The awards of a limited task; received marks every award as already claimed. */
class AwardListAdapter(
    val data: List<LimitedTaskAward>,
    private val received: Boolean,
) : RecyclerView.Adapter<AwardListAdapter.AwardHolder>() {
    /**
     * Null until set, and then taps are ignored.
     */
    private var itemClickListener: OnItemClickListener? = null

    class AwardHolder(val binding: ItemLimitedTaskAwardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardHolder {
        val binding = ItemLimitedTaskAwardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = AwardHolder(binding)
        // Set once per holder rather than per bind, and bindingAdapterPosition is read at tap
        // time, so a moved row reports its current index and a row being removed (NO_POSITION)
        // reports nothing.
        binding.root.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener?.onItemClick(view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: AwardHolder, position: Int) {
        val award = data[position]
        val binding = holder.binding
        // Type 0 is coins (awardNum of them); any other type is awardNum of the gift giftSn.
        if (award.awardType == 0) {
            binding.awardIcon.setImageResource(R.drawable.limited_task_award_coin)
            binding.awardText.text = "${award.awardNum}金豆"
        } else {
            ImageLoader.loadImage(binding.root.context, binding.awardIcon, AgreementLinks.giftIconUrl(award.giftSn))
            binding.awardText.text = "x${award.awardNum}"
        }
        // Driven by the adapter's received flag, so every row shows or hides the mark together.
        binding.receivedMark.visibility = if (received) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = data.size
}
