/*
 * A link span drawn in a fixed color with no underline. When tapped, it opens CharmActivity using
 * the context of the TextView passed in, not the clicked widget.
 */
package com.welvidor.natives.ivp.mainpage.charge

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class CharmLinkSpan(private val textView: TextView) : ClickableSpan() {

    override fun onClick(widget: View) {
        CharmActivity.start(textView.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#6236FF")
        ds.isUnderlineText = false
    }
}
