/*
 * A reward row that inflates its layout into itself. setReward fills in the icon and a fixed label
 * per RewardType, and colours the text white when acquired or grey otherwise.
 */
package com.welvidor.natives.ivp.couple

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvidor.natives.ivp.sdk.R
import reward.RewardType

class RewardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the layout and returns this view, so the lookups in
     * setReward search its children.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.item_couple_reward, this)

    fun setReward(type: RewardType, @DrawableRes icon: Int, isAcquired: Boolean = false) {
        contentView.findViewById<ImageView>(R.id.reward_icon).apply {
            setImageResource(icon)
        }
        contentView.findViewById<TextView>(R.id.reward_desc).apply {
            // A when used as an expression must be exhaustive, so any new RewardType value needs a
            // label here before this compiles.
            text = when (type) {
                RewardType.AVATAR_FEMALE -> "女生头像"
                RewardType.AVATAR_MALE -> "男生头像"
                RewardType.BUBBLE -> "聊天气泡"
            }

            setTextColor(if (isAcquired) Color.WHITE else Color.parseColor("#D1D2D3"))
        }
    }
}
