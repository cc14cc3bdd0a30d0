/*
 * Stacks two text lines built in code: the peer's nickname at 18sp, and a smaller 13sp line with
 * age and area. setCallInfo prefers the peer's nickname and falls back to the call info's own.
 * Without a peer, the second line is empty.
 */
package com.welvidor.natives.ivp.audio.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.welvidor.ivp.core.data.AudioCallInfo

/** The peer of a call as its screens show it: nickname, then age and area. */
class CallBasicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nickname = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 18f
    }

    private val details = TextView(context).apply {
        setTextColor(Color.parseColor("#CCFFFFFF"))
        textSize = 13f
    }

    init {
        orientation = VERTICAL
        addView(nickname)
        addView(details)
    }

    fun setCallInfo(info: AudioCallInfo) {
        val peer = info.peer
        nickname.text = peer?.nickname ?: info.nickname
        details.text = if (peer == null) "" else "${peer.age}岁 · ${peer.area}"
    }
}
