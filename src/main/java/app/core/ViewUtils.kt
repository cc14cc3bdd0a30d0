/*
 * Helpers that change how views take touches and show state: tap-target growth through the
 * parent's TouchDelegate, alpha feedback through a touch listener, and a ColorStateList keyed on
 * the activated state. expandClickArea, expandClickAreaBy and the expandClickAreaOf extension all
 * end in expandTouchArea, and setupCloseView combines it with setPressAlpha.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView

/**
 * View helpers: larger tap targets, press feedback and state colours.
 */
object ViewUtils {
    /** Default growth of a tap target, in px on each side. */
    const val DEFAULT_EXPAND_PX = 20

    /** Alpha of a view while it is pressed. */
    const val PRESSED_ALPHA = 0.5f

    /**
     * Grows the view's tap target by [size] px on each side through a TouchDelegate on its parent.
     * The rectangle is taken after the parent's next layout pass. A parent holds one delegate, so
     * the last call for children of one parent wins.
     */
    @JvmStatic
    fun expandTouchArea(view: View, size: Int) {
        // A detached view, or one whose parent is not a View, is left alone.
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            // Negative insets grow the rectangle: a 40×40 hit rect at (100,100) with size 20
            // becomes 80×80 starting at (80,80).
            rect.inset(-size, -size)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun expandClickArea(view: View, size: Int = DEFAULT_EXPAND_PX) {
        expandTouchArea(view, size)
    }

    @JvmStatic
    fun expandClickAreaBy(view: View, size: Int) {
        expandTouchArea(view, size)
    }

    fun View.expandClickAreaOf(size: Int) {
        expandTouchArea(this, size)
    }

    /**
     * Dims the view while a finger is on it. The touch is not consumed, so its click listener
     * still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setPressAlpha(view: View) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                // ACTION_CANCEL restores full alpha when a parent takes over the gesture, such as
                // a scrolling list.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    /** A close button: a larger tap target and press feedback. */
    @JvmStatic
    fun setupCloseView(view: View) {
        expandClickArea(view)
        setPressAlpha(view)
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)

    /**
     * Text in the theme colour while the view is activated, grey otherwise (a countdown label that
     * becomes a link again, say).
     */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        // The first state set that matches wins, so the empty set, which matches every state, has
        // to come last as the fallback.
        textView.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf()),
                intArrayOf(ThemeColors.PRIMARY_COLOR, Color.parseColor("#999999")),
            )
        )
    }
}
