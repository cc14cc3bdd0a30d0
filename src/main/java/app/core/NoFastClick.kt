/*
 * The JvmName is needed because the extension and the two-argument function compile to the same
 * static Java signature.
 */
package app.core

import android.view.View

/** Runs action for this click unless it comes too soon after the last one (ClickUtils). */
fun View.noFastClick(action: () -> Unit) {
    ClickUtils.noFastClick(this) { action() }
}

/** The same, with the view passed first. */
@JvmName("noFastClickOn")
fun noFastClick(view: View, action: () -> Unit) {
    view.noFastClick(action)
}
