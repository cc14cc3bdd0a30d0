/*
 * Inflates the privacy alert layout without a parent, fills its message from a string resource and
 * wires its agree and cancel buttons. The caller adds the returned view and makes it visible.
 */
package user.agreement

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welvidor.natives.ivp.R

/**
 * Views of the agreement prompt.
 */
object ViewHelper {

    /**
     * The privacy alert laid over the one-key login page: hidden until shown; agreeing hides it
     * and runs [onAgree], declining only hides it.
     */
    @JvmStatic
    @SuppressLint("InflateParams")
    fun createPrivacyAlertView(context: Context, onAgree: () -> Unit): View {
        // No root is passed, so the layout root's own layout params are dropped; the caller
        // supplies params when it adds the view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_privacy_alert, null)
        view.visibility = View.GONE
        view.findViewById<TextView>(R.id.privacy_alert_content).setText(R.string.login_privacy_alert_content)
        view.findViewById<View>(R.id.privacy_alert_agree).setOnClickListener {
            view.visibility = View.GONE
            onAgree()
        }
        view.findViewById<View>(R.id.privacy_alert_cancel).setOnClickListener {
            view.visibility = View.GONE
        }
        return view
    }
}
