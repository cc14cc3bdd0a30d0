/*
 * A pre-styled TextView for the @-me entry: a fixed label, white text, the shared screen-state
 * background and padding scaled by screen density.
 */
package com.welvidor.rongim.chatroom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import chatroom.screenStateBgRect

/** The chat room's @-me side entry: someone mentioned the user; a tap opens the mentions. */
class AtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        text = "有人@我"
        setTextColor(0xFFFFFFFF.toInt())
        background = screenStateBgRect()
        // Eight density-independent pixels sideways and half that vertically; at density 2.0 this
        // gives 16 px left and right and 8 px top and bottom.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
