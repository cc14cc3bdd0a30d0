/*
 * Makes the given view visible as soon as the animator it listens to starts.
 */
package com.welvidor.natives.ivp.audio.matching

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AvatarAlphaListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
