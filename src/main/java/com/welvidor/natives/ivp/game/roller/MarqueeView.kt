/*
 * Shows a list of texts as a ViewFlipper of centred one-line TextViews that advances every three
 * seconds. startWithList rebuilds all the children on each call.
 */
package com.welvidor.natives.ivp.game.roller

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/** One line at a time from a list of texts, each shown for a few seconds, going round. */
class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs) {

    init {
        flipInterval = FLIP_INTERVAL_MS
    }

    /** Replaces the lines and starts flipping when there is more than one. */
    fun startWithList(texts: List<String>) {
        // The timer is stopped first so it cannot advance while the children are swapped. An empty
        // or one-item list stays stopped.
        stopFlipping()
        removeAllViews()
        texts.forEach { text ->
            addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                maxLines = 1
            })
        }
        if (texts.size > 1) {
            startFlipping()
        }
    }

    companion object {
        private const val FLIP_INTERVAL_MS = 3000
    }
}
