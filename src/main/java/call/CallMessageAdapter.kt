/*
 * Shows the call's running message list as white, shadowed text rows. add and remove keep data and
 * the adapter's notifications in step. onBindViewHolder picks each row's text by the message's
 * type, and builds a gift line from the span factory once Glide has loaded the gift's icon.
 */
package call

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.links.AgreementLinks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvidor.ivp.core.data.CallGift
import com.welvidor.ivp.core.data.MemberMessage
import gift.svga.GiftSpanFactory

/** The video call's message list: gifts sent during the call and "became a member" notices. */
class CallMessageAdapter : RecyclerView.Adapter<CallMessageAdapter.Holder>() {

    /**
     * Holds any message object; the binder handles CallGift and MemberMessage and falls back to
     * toString for anything else.
     */
    val data = mutableListOf<Any>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text) {
        // The holder's pending icon load, kept so a rebind can cancel it.
        var giftTarget: CustomTarget<Drawable>? = null
    }

    fun add(message: Any) {
        data.add(message)
        // The new item's position is the last index, e.g. 4 after the fifth add.
        notifyItemInserted(data.size - 1)
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(Color.WHITE)
            setShadowLayer(2f, 0f, 1f, Color.BLACK)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A recycled holder may still be loading an earlier gift's icon; clearing that load keeps
        // it from overwriting this row.
        Glide.with(holder.text).clear(holder.giftTarget)
        holder.giftTarget = null
        when (val message = data[position]) {
            // The gift's line ends with its icon, so it is written once the icon has loaded.
            is CallGift -> {
                // The row stays blank until the icon arrives, and stays blank if the load fails.
                holder.text.text = ""
                holder.giftTarget = Glide.with(holder.text).load(AgreementLinks.giftIconUrl(message.giftSn))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            holder.text.text = GiftSpanFactory.INSTANCE.buildGiftSpan(message, resource).create()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            is MemberMessage -> holder.text.text = GiftSpanFactory.INSTANCE.buildMemberSpan(message).create()
            else -> holder.text.text = message.toString()
        }
    }

    override fun getItemCount(): Int = data.size
}
