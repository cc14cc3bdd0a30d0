/*
 * Declares a FrameLayout-based view that takes a user id and a listener, and a callback interface
 * that receives each message as a String.
 */
package com.welvidor.mock.message

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Messager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setUserId(userId: Int) {

    }

    fun setMessageListener(messageListener: MessageListener) {

    }

    interface MessageListener {
        fun onMessage(message: String)
    }
}
