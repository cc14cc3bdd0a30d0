/*
 * A RecyclerView that detects taps landing on no child and reports them through
 * OnEmptyClickListener. It never intercepts touches, so children receive them first. Events that
 * reach its own onTouchEvent are fed to a GestureDetector before normal RecyclerView handling, so
 * scrolling still works.
 */
package com.welvidor.ivp.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

/** ## 无 touch 事件 */
@StabilityInferred(parameters = 0)
class NoTouchRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleArr: Int = 0,
) : RecyclerView(context, attributeSet, defStyleArr) {
    private val gestureDetector: GestureDetector

    init {
        this.gestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.OnGestureListener {
                    // onTouchEvent ignores the detector's return value, so returning false here
                    // does not stop later tap events from reaching the detector.
                    override fun onDown(e: MotionEvent): Boolean {
                        return false
                    }

                    override fun onShowPress(e: MotionEvent) {
                    }

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // A tap between or below items finds no child at its coordinates and
                        // counts as an empty tap.
                        if (findChildViewUnder(e.x, e.y) == null) {
                            listener?.onEmptyTap()
                        }
                        return true
                    }

                    override fun onScroll(
                        e1: MotionEvent,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float,
                    ): Boolean {
                        return false
                    }

                    override fun onLongPress(e: MotionEvent) {
                    }

                    override fun onFling(
                        e1: MotionEvent,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float,
                    ): Boolean {
                        return false
                    }
                },
            )
    }

    interface OnEmptyClickListener {
        fun onEmptyTap()
    }

    /**
     * Stays null until set, and empty taps are dropped while it is null.
     */
    private var listener: OnEmptyClickListener? = null

    fun setOnEmptyClickListener(listener: OnEmptyClickListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // never intercept; touches reach the children first
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector sees only the events that reach this view's own touch handling, since
        // interception is disabled.
        gestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }
}
