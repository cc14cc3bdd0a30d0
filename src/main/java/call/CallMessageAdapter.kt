package call

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvidor.ivp.core.data.CallGift
import com.welvidor.ivp.core.data.MemberMessage

/** The video call's message list: gifts sent during the call and "became a member" notices. */
class CallMessageAdapter : RecyclerView.Adapter<CallMessageAdapter.Holder>() {

    val data = mutableListOf<Any>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun add(message: Any) {
        data.add(message)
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
        holder.text.text = when (val message = data[position]) {
            is CallGift -> "${message.sender} 送给 ${message.receiver} ${message.giftName}"
            is MemberMessage -> "${message.sender} 开通了会员"
            else -> message.toString()
        }
    }

    override fun getItemCount(): Int = data.size
}
