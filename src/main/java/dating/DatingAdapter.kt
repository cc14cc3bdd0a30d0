/*
 * Shows DatingItem rows in a recommendation list. Each row loads the avatar with Glide, shows the
 * nickname, colored online-status text and an auth badge, and has a call button. Tapping the call
 * button passes the tapped view's id and the item's userId to the one listener set through
 * setOnCallClickListener; if no listener is set, taps do nothing.
 */
package dating

import android.widget.ImageView
import android.widget.TextView
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.profile.ProfileTextFormatter
import com.bumptech.glide.Glide
import com.faceunity.nama.R
import com.welvidor.ivp.core.api.model.DatingItem
import com.welvidor.ivp.core.widget.AuthBadge

class DatingAdapter(list: List<DatingItem> = arrayListOf()) : SimpleListAdapter<DatingItem>(list) {

    override fun getLayoutId(position: Int): Int {
        // Every position uses this one layout, so the list has a single row type.
        return com.xiyujiaoyou.xyjy.R.layout.item_social_recommend
    }

    override fun bindItem(holder: ItemViewHolder, position: Int, item: DatingItem) {
        val avatar: ImageView = holder.getImageView(R.id.avatar)
        val nickname: TextView = holder.getTextView(R.id.nickname)
        val onlineStatus: TextView = holder.getTextView(com.xiyujiaoyou.xyjy.R.id.online_status)
        val call = holder.getView(com.xiyujiaoyou.xyjy.R.id.call)
        val authBadge = holder.getView(R.id.auth_badge) as AuthBadge
        with(Glide.with(avatar.context)) {
            load(item.avatar)
                .override(500)
                .placeholder(R.drawable.default_host_avatar_square)
                .error(R.drawable.default_host_avatar_square)
                .into(avatar)
        }
        nickname.text = item.nickName
        // Only active == 1 counts as online; any other value, such as 0 or 2, is shown as offline.
        val isOnline: Boolean = (item.active == 1)
        ProfileTextFormatter.INSTANCE.setOnlineStatusColored(
            onlineStatus,
            isOnline,
            item.onlineStatus
        )
        call.setOnClickListener {
            // The listener is read when the tap happens, not when the row is bound, so a listener
            // set after binding still gets calls.
            itemClickListener?.invoke(it.id, item.userId)
        }
        authBadge.setAuth(item.auth)
    }

    /**
     * Holds a single listener; calling setOnCallClickListener again replaces the previous one.
     */
    private var itemClickListener: ((id: Int, data: Int) -> Unit)? = null

    fun setOnCallClickListener(listener: (id: Int, data: Int) -> Unit) {
        itemClickListener = listener
    }
}
