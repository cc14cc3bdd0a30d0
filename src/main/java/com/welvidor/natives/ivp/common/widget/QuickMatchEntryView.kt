/*
 * Shows quick audio and video match buttons whose visibility follows the stored, unexpired match
 * orders, plus an indicator while a match is running. In init the view inflates its binding, casts
 * the context to a LifecycleOwner and observes every order from the DAO, replaces its list with
 * the orders whose expiry is still ahead, and then recomputes visibility. updateMatchOrder is
 * called from outside with the current match state and sets the matching flag that
 * updateMatchViews reads. Taps on the host buttons go to the registered listener, and a tap on the
 * indicator opens the match screen.
 */
package com.welvidor.natives.ivp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.data.AVOrder
import com.welvidor.ivp.core.data.dao.AVOrderDao
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.scopes.ActivityScoped
import databinding.QuickMatchEntryBinding
import java.util.Date
import javax.inject.Inject
import app.core.Logger2
import app.ivp.VideoAudioMatchViewModel.MatchState
import app.user.ChatIdentityHelper
import app.ivp.UserSession

@AndroidEntryPoint
@ActivityScoped
class QuickMatchEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives taps on the host buttons; if no listener has been set, taps do nothing.
     */
    interface MatchClickListener {
        fun onVideoMatch()
        fun onAudioMatch()
    }

    private val binding: QuickMatchEntryBinding
    private var listener: MatchClickListener? = null
    /**
     * True whenever the last state passed to updateMatchOrder was anything but NONE;
     * updateMatchViews reads it to keep the answer group collapsed.
     */
    private var matching = false
    private var orderType: MatchState? = null
    private var orders = ArrayList<AVOrder>()

    @Inject
    lateinit var avOrderDao: AVOrderDao

    init {
        binding = QuickMatchEntryBinding.inflate(LayoutInflater.from(context), this, true)

        (context as LifecycleOwner).let { lifecycleOwner ->
            avOrderDao.getAllOrdersFlow().asLiveData().observe(lifecycleOwner) {
                Logger2.i("order size: ${it.size}")
                // Clearing before adding makes the list hold only the latest emission, so orders
                // dropped from storage disappear too.
                orders.clear()
                orders.addAll(
                    // Filter out expired orders
                    it.filter { order ->
                        Logger2.i(Date(order.expireTime * 1000L).toString())
                        // expireTime is in seconds, so the clock is divided down to match. For
                        // example, expireTime 1000 against a clock of 999500 ms (999 s) is kept,
                        // while equal values are dropped.
                        order.expireTime > System.currentTimeMillis() / 1000
                    }
                )
                updateMatchViews()
            }

        }

        initClickEvent()
    }

    private fun onVideoMatchClick(view: View) {
        listener?.onVideoMatch()
    }

    private fun onAudioMatchClick(view: View) {
        listener?.onAudioMatch()
    }

    private fun onMatchingClick(view: View) {
        // Any state other than VIDEO, including null before updateMatchOrder is first called,
        // sends match_type as false.
        val matchVideo = orderType == MatchState.VIDEO
        ARouter.getInstance().build("/app/activity/match")
            .withBoolean("match_type", matchVideo).navigation()
    }

    private fun initClickEvent() {
        binding.hostVideoMatch.setOnClickListener(::onVideoMatchClick)
        binding.hostAudioMatch.setOnClickListener(::onAudioMatchClick)
        binding.matching.setOnClickListener(::onMatchingClick)
    }

    fun setListener(listener: MatchClickListener) {
        this.listener = listener
    }

    fun updateMatchOrder(order: MatchState) {
        orderType = order
        matching = order != MatchState.NONE
        // The answer group is collapsed on every state change, whether or not matching starts.
        if (binding.answerGroup.isVisible) {
            binding.answerGroup.visibility = View.GONE
        }
        if (matching) {
            binding.matching.visibility = View.VISIBLE
        } else {
            binding.matching.visibility = View.GONE
        }
    }

    fun updateMatchViews() {
        // The match count and the authentication state are read only when this method runs, so
        // changes to them show up after the next order emission or direct call.
        val count = UserSession.getMatchCount()
        val audios = orders.filter { !it.video }
        val videos = orders.filter { it.video }
        // The audio button needs all three conditions. Even with audio orders present, a count of
        // 0 or an unauthenticated user hides it.
        if (ChatIdentityHelper.isAuthenticated() && audios.any() && count > 0) {
            binding.hostAudioMatch.visibility = View.VISIBLE
        } else {
            binding.hostAudioMatch.visibility = View.GONE
        }
        if (ChatIdentityHelper.isAuthenticated() && videos.any() && count > 0) {
            binding.hostVideoMatch.visibility = View.VISIBLE
        } else {
            binding.hostVideoMatch.visibility = View.GONE
        }
        Logger2.i("matching, hide answer views")
        if (matching) {
            // Hide answer views when observing match : 匹配中自动收起回答通道
            binding.answerGroup.visibility = View.GONE
        }
    }

}
