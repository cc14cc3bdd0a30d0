/*
 * Counts down five seconds from construction, rewriting a skip button's label each second, and
 * notifies a listener when the time runs out. It observes the given lifecycle, so destroying it
 * cancels the countdown before onFinish can fire. setListener has to be called before the
 * countdown ends, because onFinish reads the lateinit listener.
 */
package com.welvidor.natives.ivp.util

import android.os.CountDownTimer
import android.widget.Button
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.welvidor.natives.ivp.R
import app.core.Logger2

@StabilityInferred(parameters = 0)
class SkipAdTimer(
    lifecycle: Lifecycle,
    private val skipButton: Button
) : LifecycleObserver {
    private val timer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Adding one makes the label count from 5 down to 1 instead of 4 to 0; for example,
            // 4,990 ms left gives 4 + 1 = 5.
            val skipSecond = (millisUntilFinished / 1000) + 1
            skipButton.text = skipButton.context?.getString(R.string.splash_skip_ad, skipSecond)
        }

        override fun onFinish() {
            listener.onSkipFinished()
        }
    }

    init {
        lifecycle.addObserver(this)
        timer.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopTimer() {
        Logger2.i("Skip ad timer canceled")
        timer.cancel()
    }

    interface SkipListener {
        fun onSkipFinished()
    }

    private lateinit var listener: SkipListener

    fun setListener(listener: SkipListener) {
        this.listener = listener
    }

}
