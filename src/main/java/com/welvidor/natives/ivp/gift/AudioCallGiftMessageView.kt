package com.welvidor.natives.ivp.gift

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvidor.ivp.core.data.CallGift

/**
 * The gift lines of a call screen: each gift sent during the call shows as "sender 送给 receiver
 * giftName" for a few seconds; at most MAX_LINES at a time. Observes the screen's lifecycle and
 * drops pending lines when it is destroyed.
 */
class AudioCallGiftMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())

    init {
        orientation = VERTICAL
    }

    fun addGift(gift: CallGift) {
        val line = TextView(context).apply {
            text = "${gift.sender} 送给 ${gift.receiver} ${gift.giftName}"
            setTextColor(Color.WHITE)
            setShadowLayer(2f, 0f, 1f, Color.BLACK)
            gravity = Gravity.START
        }
        if (childCount >= MAX_LINES) {
            removeViewAt(0)
        }
        addView(line)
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
