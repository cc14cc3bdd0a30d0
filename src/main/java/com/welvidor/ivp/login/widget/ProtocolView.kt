/*
 * Shows a consent checkbox next to a text in which the two bracketed titles are clickable links to
 * the agreement and privacy pages. Construction inflates the layout, builds the styled text with
 * SpanUtils and enables link clicks. Callers read or force the checkbox state. onDestroy runs only
 * if this view is registered as an observer on a Lifecycle.
 */
package com.welvidor.ivp.login.widget

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.welvidor.ivp.login.R
import com.welvidor.ivp.core.util.SpanUtils
import app.core.ViewUtils
import androidx.lifecycle.LifecycleObserver as ViewLifecycleObserver
import app.login.route.ProtocolLinks

class ProtocolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewLifecycleObserver {

    private lateinit var tvProtocol: TextView
    private lateinit var checkBox: CheckBox

    init {
        initView()
    }

    fun createClickableSpan(
        context: Context,
        protocolType: Int,
        color: Int,
    ): ClickableSpan {
        // protocolType 1 opens the agreement and 2 opens the privacy page; any other value makes
        // the click do nothing.
        return object : ClickableSpan() {

            override fun onClick(widget: View) {
                when(protocolType) {
                    1 -> ProtocolLinks.openAgreement(context)
                    2 -> ProtocolLinks.openPrivacy(context)
                }
            }

            /**
             * Overriding without calling super applies only the given color, so the default link
             * color and underline are not set.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }

        }
    }

    /**
     * Initializers run in declaration order after the init block above, so this resets the field
     * to null once construction finishes. The text already set on tvProtocol is kept.
     */
    private var spanUtils: SpanUtils? = null

    private fun buildText(context: Context, color: Int, ): SpanUtils? {

        spanUtils = SpanUtils()
            .append("我已阅读并同意")
            .append("《用户注册协议》")
            .setClickSpan(createClickableSpan(context, 1, color))
            .append("和")
            .append("《用户隐私协议》")
            .setClickSpan(createClickableSpan(context, 2, color))

        return spanUtils
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_protocol, this)
        tvProtocol = rootView.findViewById(R.id.tv_login_protocol)
        checkBox = rootView.findViewById(R.id.cb_login_protocol)
        ViewUtils.expandClickArea(checkBox, 20)
        val color = ContextCompat.getColor(context, R.color.cyan)
        val spanUtils = buildText(context, color)
        tvProtocol.text = spanUtils?.create()
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    fun isProtocolChecked(): Boolean {
        return checkBox.isChecked
    }

    fun checkProtocol() {
        checkBox.isChecked = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        spanUtils = SpanUtils()
    }
}
