/*
 * Draws three white dots spaced evenly across the view, one bright and the others faint. A
 * repeating 900 ms linear animator sweeps phase from 0 to 3 and redraws on every frame. onDraw
 * lights the dot whose index is the integer part of phase, so each dot stays lit for about 300 ms.
 * stop and detaching from the window both cancel the animator. While the animator is not running,
 * every dot is drawn faint.
 */
package com.welvidor.natives.ivp.audio.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The waiting animation of the call and match screens: three dots that light up one after the
 * other while it runs (start) until it is stopped (stop).
 */
class AudioLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** 0..3: which dot is lit; the animator moves it on. */
    private var phase = 0f

    private val animator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun start() {
        // Checking isStarted keeps a second start call from restarting the sweep at the first dot.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stop() {
        animator.cancel()
        phase = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each dot has a sixth of the width as room. Example: at 120x40 px the radius is min(20,
        // 20) * 0.6 = 12 px, and the centres sit at 20, 60 and 100 px.
        val radius = minOf(width / 6f, height / 2f) * 0.6f
        val cy = height / 2f
        for (i in 0 until 3) {
            // The lit dot is opaque, the others faint.
            paint.alpha = if (animator.isRunning && phase.toInt() == i) 255 else 90
            canvas.drawCircle(width / 6f * (2 * i + 1), cy, radius, paint)
        }
    }
}
