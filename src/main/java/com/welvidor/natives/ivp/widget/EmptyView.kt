/*
 * A placeholder panel that switches between a loading animation, an empty message, a logo tip and
 * a no-network message. It inflates nothing itself, so each call looks up its children by id, and
 * those children must already exist inside it. Each show method stores the loading image in
 * loadingView. Every one except showLoading then stops the animation that startLoadingAnimation
 * began, which it finds through loadingAnimation.
 */
package com.welvidor.natives.ivp.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.welvidor.natives.ivp.R

@StabilityInferred(parameters = 0)
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var loadingView: ImageView? = null
    private var loadingAnimation: AnimationDrawable? = null

    /**
     * The loading image is hidden only when an animation was started. The reference is kept
     * afterwards, so later calls stop the same drawable again.
     */
    private fun stopLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation!!.stop()
            loadingView!!.visibility = View.GONE
        }
    }


    /**
     * 显示正在加载页面
     */
    fun showLoading() {
        val tvView = findViewById<View>(R.id.tv_empty) as TextView
        // This must be assigned before startLoadingAnimation runs, because that method writes the
        // drawable into it.
        loadingView = findViewById<View>(R.id.iv_loading) as ImageView
        startLoadingAnimation()
        val ll = findViewById<View>(R.id.ll_new_empty_tip) as LinearLayout
        ll.visibility = View.GONE
        loadingView!!.visibility = View.VISIBLE
        tvView.visibility = View.GONE
    }

    /**
     * Hides the text and the tip, and hides the loading image if it was animating, leaving the
     * panel blank.
     */
    fun showLoadingState() {
        val tvView = findViewById<View>(R.id.tv_empty) as TextView
        loadingView = findViewById<View>(R.id.iv_loading) as ImageView
        stopLoadingAnimation()
        val ll = findViewById<View>(R.id.ll_new_empty_tip) as LinearLayout
        ll.visibility = View.GONE
        tvView.visibility = View.GONE
    }

    private fun startLoadingAnimation() {
        val resources = resources
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ivp_loading_refresh, null)
        loadingView!!.background = drawable
        // Only an AnimationDrawable can be started. Any other drawable stays as a still
        // background, and loadingAnimation is cleared so later stops skip it.
        if (drawable is AnimationDrawable) {
            drawable.start()
            loadingAnimation = drawable
        } else {
            loadingAnimation = null
        }
    }

    /**
     * 显示空页面状态
     */
    fun showEmptyResource(resId: Int) {
        // The string resource is parsed as HTML in compact mode, so any markup in it is shown as
        // styled text.
        showEmptyText(HtmlCompat.fromHtml(resources.getString(resId), HtmlCompat.FROM_HTML_MODE_COMPACT))
    }

    /**
     * 显示空页面状态
     */
    fun showEmptyText(text: Spanned) {
        val tvView = findViewById<View>(R.id.tv_empty) as TextView
        loadingView = findViewById<View>(R.id.iv_loading) as ImageView
        stopLoadingAnimation()
        val ll = findViewById<View>(R.id.ll_new_empty_tip) as LinearLayout
        tvView.text = text
        tvView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ivp_common_list_empty, 0, 0)
        // This clears a retry listener left by showNoNetwork, so the empty message no longer
        // triggers it.
        tvView.setOnClickListener(null)
        ll.visibility = View.GONE
        tvView.visibility = View.VISIBLE
    }

    fun showEmptyLogo(resId: Int) {
        val tvView = findViewById<View>(R.id.tv_empty) as TextView
        loadingView = findViewById<View>(R.id.iv_loading) as ImageView
        stopLoadingAnimation()
        val ll = findViewById<View>(R.id.ll_new_empty_tip) as LinearLayout
        val loginButton = findViewById<View>(R.id.btn_login) as Button
        val logoView = findViewById<View>(R.id.iv_empty_view_logo) as ImageView
        logoView.setBackgroundResource(resId)
        tvView.visibility = View.GONE
        ll.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the button's space in the tip layout.
        loginButton.visibility = View.INVISIBLE
    }

    /**
     * 显示无网络状态页面
     */
    fun showNoNetwork(listener: OnClickListener?) {
        val tvView = findViewById<View>(R.id.tv_empty) as TextView
        loadingView = findViewById<View>(R.id.iv_loading) as ImageView
        stopLoadingAnimation()
        val ll = findViewById<View>(R.id.ll_new_empty_tip) as LinearLayout
        tvView.text = HtmlCompat.fromHtml(resources.getString(R.string.imi_common_empty_no_network), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The whole message text becomes the retry target; a null listener leaves it with no
        // action.
        tvView.setOnClickListener(listener)
        tvView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ivp_common_no_connection_indicator, 0, 0)
        ll.visibility = View.GONE
        tvView.visibility = View.VISIBLE
    }
}
