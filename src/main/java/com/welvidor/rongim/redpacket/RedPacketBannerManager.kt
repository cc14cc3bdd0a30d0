/*
 * Shows red-packet banners one at a time in a container, queuing messages that arrive while a
 * banner is up or while the lifecycle is paused. Each banner stays 3000 ms, slides up over 500 ms,
 * and then showNext removes it and, after a 300 ms gap, shows the next queued message or hides the
 * container. The queue, the showing flag and one main-thread handler are shared by all these
 * steps, and ON_DESTROY clears them.
 */
package com.welvidor.rongim.redpacket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.welvidor.rongim.conversation.ConversationList
import java.util.LinkedList
import androidx.lifecycle.LifecycleObserver

class RedPacketBannerManager(private val viewGroup: ViewGroup) : LifecycleObserver {
    private val queue = LinkedList<ConversationList.RedPacketMessage>()
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Stays true from show until showNext finds the queue empty, including the 300 ms gap, so
     * enqueue keeps queuing during that gap.
     */
    private var showing = false
    private var currentView: RedPacketBannerView? = null
    private var animator: ObjectAnimator? = null
    private var paused = false

    fun show(model: ConversationList.RedPacketMessage) {
        showing = true
        val banner = RedPacketBannerView(viewGroup.context)
        banner.setInfo(model)
        currentView = banner
        viewGroup.addView(banner)
        viewGroup.visibility = View.VISIBLE
        scheduleSlideOut()
    }

    fun clear() {
        queue.clear()
        animator?.cancel()
        // A null token removes every pending slide-out and delayed show.
        handler.removeCallbacksAndMessages(null)
        viewGroup.removeAllViews()
        // The queue is emptied first, so when the cancelled animator ends and calls showNext, that
        // call only removes the banner and hides the container.
        hide()
        showing = false
    }

    fun enqueue(model: ConversationList.RedPacketMessage) {
        if (showing || paused) {
            queue.add(model)
        } else {
            show(model)
        }
    }

    fun showNext() {
        currentView?.let {
            viewGroup.removeView(it)
            currentView = null
        }

        if (queue.isEmpty()) {
            showing = false
            hide()
        } else {
            // Example: with A and B queued, A appears 300 ms after the old banner ends, and B
            // waits until A has slid out.
            queue.poll()?.let { model ->
                handler.postDelayed({
                    show(model)
                }, 300)
            }
        }
    }

    fun slideOut() {
        // Throws IllegalStateException if no banner is current.
        val view = checkNotNull(currentView)
        // Moves the banner up by its own height, taking it fully above its start position.
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -view.height.toFloat()).apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    showNext()
                }
            })
            start()
        }
    }

    fun scheduleSlideOut() {
        handler.postDelayed({
            slideOut()
        }, 3000)
    }

    fun hide() {
        viewGroup.visibility = View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        clear()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        paused = false
        if (!showing) {
            // Unlike showNext, this shows the head of the queue at once, with no 300 ms gap.
            queue.poll()?.let { show(it) }
        }
    }
}
