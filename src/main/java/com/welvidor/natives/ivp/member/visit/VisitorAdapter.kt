/*
 * Binds each VisitorInfo row of item_visitor, showing either the visitor's real avatar and
 * nickname or a hidden identity, depending on memberMode and whether the current chat identity is
 * authenticated. memberMode is set by the activity before a page-1 list is appended, while
 * authentication is read again on every bind. Greeting and heartbeat taps pass the row's userId to
 * the registered OnVisitorClickListener; with no listener the taps do nothing.
 */
package com.welvidor.natives.ivp.member.visit

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.welvidor.ivp.core.api.model.VisitorInfo
import com.welvidor.ivp.core.widget.UserInfoChipGroup
import com.welvidor.natives.ivp.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerTransformation
import app.user.ChatIdentityHelper
import imageload.load
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleTransformation
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation
import java.text.SimpleDateFormat
import java.util.Locale

class VisitorAdapter(
    list: MutableList<VisitorInfo> = mutableListOf(),
) : SimpleListAdapter<VisitorInfo>(list) {

    /**
     * Set by the hosting activity; it only affects rows bound after it changes, since setting it
     * does not rebind anything.
     */
    var memberMode: Boolean = false

    private var listener: OnVisitorClickListener? = null

    fun setOnVisitorClickListener(listener: OnVisitorClickListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ItemViewHolder, position: Int, item: VisitorInfo) {
        val avatar = holder.getImageView(R.id.avatar)
        val nickname = holder.getTextView(R.id.nickname)
        val sexAge = holder.getView(R.id.sex_age) as UserInfoChipGroup
        val time = holder.getTextView(R.id.visit_time)
        val greeting = holder.getImageView(R.id.greeting)
        val heartbeat: View = holder.getTextView(R.id.heartbeat)

        val isVip = ChatIdentityHelper.isAuthenticated()
        // Authenticated users get the greeting button; unauthenticated users in member mode get
        // the heartbeat (gift) button instead.
        if (memberMode || isVip) {
            avatar.context.load(avatar, item.avatar)
            nickname.text = item.nickname
            greeting.isVisible = isVip
            heartbeat.isVisible = !isVip
        } else {
            // Without member mode or authentication, the avatar gets a 20 px corner rounding
            // followed by a circle crop, with the default avatar as placeholder, and the nickname
            // is replaced by fixed text.
            Glide.with(avatar)
                .load(item.avatar)
                .apply(
                    GlideRequestOptions.bitmapTransform(
                        CombinedTransformation(
                            CornerTransformation(20),
                            CircleTransformation()
                        )
                    )
                )
                .placeholder(R.drawable.ivp_common_default_avatar_80)
                .into(avatar)
            nickname.text = "Ta偷偷地查看了你"
            greeting.isVisible = false
            heartbeat.isVisible = false
        }

        sexAge.bind(item.gender, item.age, "")
        // item.time is multiplied by 1000, so it is read as seconds and turned into milliseconds
        // for SimpleDateFormat in the device locale.
        time.text = "来访时间：" +
                SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(item.time * 1000)

        // Listeners are set again on every bind so a recycled view reports the userId of the item
        // it currently shows.
        greeting.setOnClickListener {
            listener?.onGreetClick(item.userId)
        }

        heartbeat.setOnClickListener {
            listener?.onGiftClick(item.userId)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_visitor
    }

    interface OnVisitorClickListener {
        fun onGreetClick(userId: String)
        fun onGiftClick(userId: String)
    }
}
