/*
 * Podium card for one of the top three ranks that stays hidden until setRankInfo supplies an
 * entry. The rank_position attribute (default 1) picks the sizing: 2 and 3 shrink the badge and
 * avatar, and any other value keeps the layout's sizes. setRankInfo binds avatar, nickname and
 * coin count, then installs a click handler that opens the user's profile if the user is
 * authenticated at click time.
 */
package com.welvidor.rongim.redpacket.rank

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welvidor.ivp.core.api.model.RedPacketRankItem
import com.welvidor.rongim.R
import databinding.RedPacketRankTopViewBinding
import app.image.ImageLoader
import dating.SocialContainerFragment
import app.user.ChatIdentityHelper
import app.core.DensityUtils

/**
 * 红包排行榜前三名
 */
public class RedPacketRankTopView : ConstraintLayout {

    /**
     * Property initializers run before the constructor body, so the children already exist when
     * the body resizes them.
     */
    private val binding =
        RedPacketRankTopViewBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Starting hidden lets the activity leave a podium slot invisible when fewer than three
        // entries arrive.
        isVisible = false
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RedPacketRankTopView)
        when (ta.getInt(R.styleable.RedPacketRankTopView_rank_position, 1)) {
            2 -> {
                val badgeSize = DensityUtils.dp2px(context, 40f)
                binding.rankBadge.layoutParams = binding.rankBadge.layoutParams.apply {
                    width = badgeSize
                    // The badge keeps a 1.6 width-to-height ratio; for example, 40dp at density 2
                    // gives 80px wide and 50px high.
                    height = (badgeSize / 1.6).toInt()
                }

                val avatarSize = DensityUtils.dp2px(context, 70f)
                binding.avatar.layoutParams = binding.avatar.layoutParams.apply {
                    width = avatarSize
                    height = avatarSize
                }
            }
            3 -> {
                val badgeSize = DensityUtils.dp2px(context, 36f)
                binding.rankBadge.layoutParams.apply {
                    width = badgeSize
                    height = (badgeSize / 1.6).toInt()
                }
                val avatarSize = DensityUtils.dp2px(context, 60f)
                binding.avatar.layoutParams = binding.avatar.layoutParams.apply {
                    width = avatarSize
                    height = avatarSize
                }
            }
        }
        // The typed array is released once the position attribute has been read.
        ta.recycle()
    }

    fun setRankInfo(info: RedPacketRankItem) {
        isVisible = true
        ImageLoader.loadImage(context, binding.avatar, info.avatar, R.drawable.ivp_common_default_avatar_80)
        binding.nickname.text = info.nickname
        binding.coin.text = info.coin.toString()
        // Each call replaces the previous listener, which captures this entry's userId and gender.
        setOnClickListener {
            if (ChatIdentityHelper.isAuthenticated()) {
                val id = ChatIdentityHelper.stripEtpPrefix(info.userId)
                SocialContainerFragment.openUserProfile(id.toInt(), ChatIdentityHelper.isFemale(info.gender))
            }
        }
    }
}
