/*
 * Binds each state comment row with an avatar, a nickname coloured by VIP status, a member badge,
 * a formatted time, and either a GIF emotion or the comment text. Content that maps to an emotion
 * resource shows only the GIF. Any other content shows as text, with a reply prefix when both
 * reply fields are set. When collapsed is true, the text is limited to two lines.
 */
package app.state

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.core.ThemeColors
import app.core.VipBadgeBinder
import app.core.UrlKt.ensureScheme
import text.ResourceTextHelper
import app.image.ImageLoader
import app.time.TimeFormatter
import com.faceunity.nama.R
import com.welvidor.ivp.core.api.model.StateComment
import com.welvidor.ivp.core.widget.MemberBadge

class StateCommentAdapter(
    list: MutableList<StateComment> = arrayListOf(),
    private val collapsed: Boolean = false,
) : SimpleListAdapter<StateComment>(list) {
    /**
     * Every position uses the same row layout.
     */
    override fun getLayoutId(position: Int): Int {
        return com.xiyujiaoyou.xyjy.R.layout.item_social_state_comment
    }

    override fun bindItem(holder: ItemViewHolder, position: Int, item: StateComment) {
        val ivAvatar = holder.getImageView(R.id.avatar)
        val tvNickname = holder.getTextView(R.id.nickname)
        val memberBadge = holder.getView(R.id.member_badge) as MemberBadge
        val tvComment: TextView = holder.getTextView(com.xiyujiaoyou.xyjy.R.id.comment)
        val ivGifEmotion = holder.getImageView(com.xiyujiaoyou.xyjy.R.id.gif_emotion)
        val tvComentTime: TextView = holder.getTextView(com.xiyujiaoyou.xyjy.R.id.comment_time)
        ImageLoader.load(ivAvatar.context, ivAvatar, ensureScheme(item.avatar))
        var vip = VipBadgeBinder.isVip(item.vipType)
        tvNickname.text = item.nickname
        // VIP nicknames use the theme primary colour, and all others use a fixed grey.
        tvNickname.setTextColor(if (vip) ThemeColors.PRIMARY_COLOR else Color.parseColor("#6D7278"))
        memberBadge.setType(item.vipType)
        val emotionResId = ResourceTextHelper.getEmotionResId(item.content)
        // A positive id means the content matched an emotion. Both views have their visibility set
        // in each branch because recycled holders may still show the other state.
        if (emotionResId > 0) {
            ivGifEmotion.visibility = View.VISIBLE
            tvComment.visibility = View.GONE
            ImageLoader.loadGif(ivGifEmotion.context, ivGifEmotion, emotionResId)
        } else {
            ivGifEmotion.visibility = View.GONE
            tvComment.visibility = View.VISIBLE
            // Setting Int.MAX_VALUE clears a two-line limit that a recycled view might otherwise
            // keep.
            tvComment.maxLines = if (collapsed) 2 else Int.MAX_VALUE
            // The prefix is added only when replyUserId and replyNickName are both non-null.
            // buildText then formats the prefix and the content together as one string.
            val comment = if (item.replyUserId != null && item.replyNickName != null) {
                "回复：${item.replyNickName} "
            } else ""
            tvComment.text = ResourceTextHelper.buildText(tvComment.resources, comment + item.content)
        }
        tvComentTime.text = TimeFormatter.formatTime(item.showAddTime)
    }
}
