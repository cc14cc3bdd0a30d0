/*
 * Lets the user swipe the message wall card sideways to dismiss it. Touch events are fed into a
 * ViewDragHelper from onInterceptTouchEvent and onTouchEvent. The callback captures only the first
 * child, and only when it is a MessageWallView, and keeps it from moving vertically. On release, a
 * fast horizontal fling clears the card and anything slower slides it back, with computeScroll
 * stepping that slide each frame.
 */
package com.welvidor.rongim.msgwall

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import app.core.Logger2

class MessageWallDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Left margin of the child touched most recently, read in tryCaptureView so that a slow
     * release can slide the card back to where its layout placed it.
     */
    private var leftMargin = 0
    private val callback = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            leftMargin = (child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
            return child == messageWallView
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Returning the top margin whatever the requested top is keeps the drag strictly
            // horizontal.
            return (child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Pixels per second in either direction; for example a fling at -3000 clears the wall,
            // while one at 1200 slides the card back.
            if (abs(xvel) > 2500f) {
                messageWallView?.clear()
            } else {
                smoothToOrigin(releasedChild)
            }
        }
    }

    private val dragHelper = ViewDragHelper.create(this, callback)

    private fun smoothToOrigin(view: View) {
        if (dragHelper.smoothSlideViewTo(view, leftMargin, 0)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun computeScroll() {
        // Each call advances the slide started by smoothSlideViewTo by one frame and posts the
        // next; without this override the card would stop after its first step.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private var messageWallView: MessageWallView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        messageWallView = getChildAt(0) as? MessageWallView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val actionId = ev?.action
        val x = ev?.x
        val y = ev?.y
        Logger2.i("ACTION1: $actionId $x $y")
        return dragHelper.shouldInterceptTouchEvent(ev!!)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        dragHelper.processTouchEvent(ev!!)
        // Returning true claims the whole gesture, so later move and up events keep reaching the
        // helper.
        return true
    }
}
