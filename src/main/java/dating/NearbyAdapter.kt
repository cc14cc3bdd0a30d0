/*
 * Binds nearby-user models into RecyclerView rows. Each row shows an avatar, online status,
 * badges, a signature or voice-signature slot, a location line, a pin icon and a chat-or-greet
 * button. ListAdapter diffs each submitted list with DiffCallback: rows are matched by userId and
 * rebound when the models are not equal. Binding reads the wrapper's playing and
 * audioPlayingDuration fields as well as the user item, so playback changes only show when updated
 * models are submitted. Row actions go to the listener set through setListener, while avatar and
 * row taps open SocialProfileActivity directly.
 */
package dating

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DoubleClickGuard
import app.core.ThemeColors
import app.core.VipBadgeBinder
import app.core.ViewUtils
import app.core2.DeviceInfo
import app.profile.ProfileTextFormatter
import app.profile.NicknameViewsKt
import app.user.ChatIdentityHelper
import carbon.widget.ImageView
import com.bumptech.glide.Glide
import com.faceunity.nama.R
import com.welvidor.ivp.core.api.model.SocialNearbyModel
import com.welvidor.ivp.core.widget.AuthBadge
import com.welvidor.natives.ivp.profile.SocialProfileActivity
import com.xiyujiaoyou.xyjy.R as AppR

/**
 * 同城列表适配器。
 */
class NearbyAdapter(private val showDistance: Boolean, callback: DiffCallback = DiffCallback()) : ListAdapter<SocialNearbyModel, NearbyAdapter.ViewHolder>(callback) {

    /**
     * 为 true 时不展示语音签名，只展示文字签名
     */
    private var hideAudio: Boolean = ChatIdentityHelper.isAuthenticated()

    /**
     * Looks up every child view once per holder. The casts throw if item_dating_list lacks one of
     * these ids or uses a different view class for it.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val avatar = view.findViewById<View>(R.id.avatar) as ImageView
        val status: TextView = view.findViewById(AppR.id.tv_status)
        val authBadge = view.findViewById<View>(AppR.id.authentic) as AuthBadge
        val nickname = view.findViewById<View>(R.id.nickname) as TextView
        val signature = view.findViewById<View>(AppR.id.signature) as TextView
        val location = view.findViewById<View>(R.id.location) as TextView
        val topIcon = view.findViewById<View>(AppR.id.top_icon) as android.widget.ImageView
        val memberTag = view.findViewById<View>(AppR.id.member_tag) as TextView
        val signatureOrAudio = view.findViewById<View>(AppR.id.signature_or_audio) as FrameLayout
        val audioLayout = view.findViewById<View>(AppR.id.audio) as ConstraintLayout
        val audioToggle = view.findViewById<View>(AppR.id.toggle_audio_play) as ImageButton
        val audioDuration = view.findViewById<View>(AppR.id.audio_duration) as TextView
        val chatOrGreet = view.findViewById<View>(AppR.id.chat_or_greet) as ImageButton

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(AppR.layout.item_dating_list, parent, false)
                return ViewHolder(view)
            }
        }
    }

    /**
     * Stays null until setListener is called, and until then the greet, chat and audio taps do
     * nothing.
     */
    private var listener: OnItemActionListener? = null

    fun setListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    /**
     * Every branch below sets both visibility and click listeners, because a recycled holder still
     * carries the previous row's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = getItem(position)
        val item = itemData.item

        // Decodes the avatar at 130 by 130 (65 * 2), center-cropped.
        Glide.with(holder.avatar.context).load(item.avatar).centerCrop().override(65 * 2, 65 * 2).into(holder.avatar)

        if (DeviceInfo.isStatusDotMode()) {
            ProfileTextFormatter.INSTANCE.setStatusDot(holder.status, item.active == 1, item.onlineStatus)
        } else {
            ProfileTextFormatter.INSTANCE.setOnlineStatusText(holder.status, item.active == 1, item.onlineStatus)
        }
        holder.authBadge.setAuth(item.auth)
        NicknameViewsKt.setNickname(holder.nickname, item.nickName)
        // Members (member == 1) get the theme primary color; everyone else gets black.
        holder.nickname.setTextColor(if (item.member == 1) ThemeColors.PRIMARY_COLOR else Color.BLACK)

        // Widens the audio layout's touch area by 15 * 2 = 30 through ViewUtils.
        ViewUtils.expandTouchArea(holder.audioLayout, 15 * 2)

        //动态展示。实际中这个值会随着播放时长而变化
        holder.audioToggle.setBackgroundResource(if (itemData.playing) R.drawable.social_audio_pause else R.drawable.social_audio_play)
        // Converts the playing duration to seconds with integer division, so 4500 gives 4. Zero or
        // less, as when nothing is playing, falls back to audioSign.time, or 0 when there is no
        // audio sign.
        var songTime = itemData.audioPlayingDuration / 1000
        if (songTime <= 0) {
            songTime = item.audioSign?.time ?: 0
        }

        //设置声音区域可见性，显示时长
        val isShowAudio = item.audioSign != null && item.audioSign?.url != null && item.audioSign!!.url?.isNotEmpty() == true
        // The voice slot is shown only for a non-empty url. hideAudio is read once when the
        // adapter is constructed, so a later authentication change needs a new adapter.
        if (isShowAudio && !hideAudio) {

            holder.signature.visibility = View.GONE
            holder.signature.text = ""

            holder.audioLayout.visibility = View.VISIBLE
            holder.audioDuration.text = songTime.toString()
            holder.signatureOrAudio.setOnClickListener {

                // The !! relies on the isShowAudio check made at bind time.
                listener?.onAudio(position, item.audioSign!!.url)
            }
        } else {

            holder.signature.visibility = View.VISIBLE
            // Used only when signature is an empty string.
            val defaultSignature = "真心交友，望遇有缘人"
            //是否设置默认签名
            holder.signature.text = if (item.signature.isEmpty()) defaultSignature else item.signature

            holder.audioLayout.visibility = View.GONE
            holder.audioDuration.text = ""
            // Clearing the listener stops a recycled row that previously had audio from firing
            // onAudio.
            holder.signatureOrAudio.setOnClickListener(null)
        }

        //修改地区文案展示
        val isHideLocation = item.geoState == 1
        // geoState 1 hides the area; showDistance comes from the constructor and applies to every
        // row.
        ProfileTextFormatter.INSTANCE.setLocationOccupation(holder.location, isHideLocation, item.area, item.age, item.height, item.vocation, item.distanceDesc, showDistance)

        // 是否置顶
        holder.topIcon.setVisibility(if (item.isTop == 1) View.VISIBLE else View.GONE)
        holder.avatar.setOnClickListener {

            SocialProfileActivity.start(holder.avatar.context, item.userId)
        }

        //设置会员图标
        VipBadgeBinder.bind(holder.memberTag, holder.memberTag, item.vipType, true)

        val size = 10 * 2
        ViewUtils.expandTouchArea(holder.chatOrGreet, size)

        //是否已打过招呼
        if (item.hasGreeting == 1) {

            holder.chatOrGreet.setBackgroundResource(R.drawable.social_list_chat)

            // DoubleClickGuard is keyed by the button's view id, so a tap it judges too fast is
            // dropped before reaching the listener.
            holder.chatOrGreet.setOnClickListener {
                //防双击
                if (DoubleClickGuard.isFastDoubleClick(it.id)) {
                    return@setOnClickListener
                }

                listener?.onChat(position, item.userId)
            }
        } else {

            // Users not yet greeted (hasGreeting other than 1) get the greet icon and route to
            // onGreet instead of onChat.
            holder.chatOrGreet.setBackgroundResource(R.drawable.social_list_greet)

            holder.chatOrGreet.setOnClickListener {
                //防双击
                if (DoubleClickGuard.isFastDoubleClick(it.id)) {
                    return@setOnClickListener
                }

                listener?.onGreet(position, item.userId)
            }
        }

        //点击事件
        holder.itemView.setOnClickListener {

            SocialProfileActivity.start(it.context, item.userId)
        }
    }

    interface OnItemActionListener {
        fun onGreet(position: Int, userId: Int)

        fun onChat(position: Int, userId: Int)

        fun onAudio(position: Int, url: String)
    }

    class DiffCallback : DiffUtil.ItemCallback<SocialNearbyModel>() {

        /**
         * Relies on SocialNearbyModel's equals, so a change to the playing state rebinds a row
         * only if equals compares those fields.
         */
        override fun areContentsTheSame(oldItem: SocialNearbyModel, newItem: SocialNearbyModel): Boolean {

            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SocialNearbyModel, newItem: SocialNearbyModel): Boolean {

            // Identity is the userId alone, so two entries with the same userId are treated as the
            // same row when diffing.
            return oldItem.item.userId == newItem.item.userId
        }
    }
}
