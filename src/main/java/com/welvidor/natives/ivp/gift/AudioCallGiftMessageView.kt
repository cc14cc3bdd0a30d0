/*
 * Stacks gift lines vertically. addGift appends a TextView, trims the oldest line when full, fills
 * in the text once Glide delivers the icon and schedules the line's removal on the main handler.
 * onDestroy clears every scheduled removal and all lines together.
 */
package com.welvidor.natives.ivp.gift

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.links.AgreementLinks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvidor.ivp.core.data.CallGift
import gift.svga.GiftSpanFactory

/**
 * The gift lines of a call screen: each gift sent during the call shows as GiftSpanFactory writes
 * it (sender 送给 receiver 1个 giftName, then its icon) for a few seconds; at most MAX_LINES at a time. Observes the screen's lifecycle and
 * drops pending lines when it is destroyed.
 */
class AudioCallGiftMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * The handler runs on the main looper, so the delayed removals run on the UI thread, and one
     * call in onDestroy cancels all of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        orientation = VERTICAL
    }

    fun addGift(gift: CallGift) {
        val line = TextView(context).apply {
            setTextColor(Color.WHITE)
            setShadowLayer(2f, 0f, 1f, Color.BLACK)
            gravity = Gravity.START
        }
        // With three lines showing, a fourth gift drops index 0, the oldest, before the new line
        // is added.
        if (childCount >= MAX_LINES) {
            removeViewAt(0)
        }
        addView(line)
        // The line ends with the gift's icon, so it is written once the icon has loaded.
        Glide.with(line).load(AgreementLinks.giftIconUrl(gift.giftSn)).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                line.text = GiftSpanFactory.INSTANCE.buildGiftSpan(gift, resource).create()
            }

            // This is left empty, so a cleared load leaves the text as it is. If the icon never
            // arrives, the line stays blank until its timeout removes it.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        // The line is removed five seconds after it was added. A line already pushed out by the
        // cap is no longer a child, so its removal changes nothing.
        handler.postDelayed({ removeView(line) }, SHOW_MILLIS)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        removeAllViews()
    }

    companion object {
        private const val MAX_LINES = 3
        private const val SHOW_MILLIS = 5000L
    }
}
