/*
 * newInstance stores the URL in the fragment arguments. onCreateView reads it back and builds a
 * WebView with JavaScript and DOM storage on. onViewCreated loads the URL after passing it through
 * AgreementLinks.adaptUrl. The WebView is destroyed with the view, and onDismiss calls the
 * optional refresh listener after the base handling.
 */
package app.poster

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseDialogFragment
import app.links.AgreementLinks

/**
 * Shows an activity's web page (its poster) in a full-screen dialog. Closing it tells the opener,
 * which reloads what the page may have changed.
 */
class PosterDialog : BaseDialogFragment() {

    private var webView: WebView? = null
    private var url: String = ""

    /** Told when the dialog closes, so the opener can reload. */
    private var onRefreshListener: (() -> Unit)? = null

    companion object {
        const val URL = "url"

        @JvmStatic
        fun newInstance(url: String): PosterDialog {
            return PosterDialog().apply {
                arguments = Bundle().apply {
                    putString(URL, url)
                }
            }
        }
    }

    /**
     * The listener is a plain field and is not saved with the fragment. A dialog the system
     * re-creates has no listener until one is set again.
     */
    fun setOnRefreshListener(listener: () -> Unit) {
        onRefreshListener = listener
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded; the WebView alone becomes the dialog's content.
        super.onCreateView(inflater, container, savedInstanceState)
        url = arguments?.getString(URL) ?: ""
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Links open inside the dialog, not in the browser.
        web.webViewClient = WebViewClient()
        webView = web
        return web
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page gets the user's parameters, as the app's web pages do.
        webView?.loadUrl(AgreementLinks.adaptUrl(url, ""))
    }

    override fun onDestroyView() {
        // Destroying the WebView here, before super, frees it with the view rather than with the
        // fragment. Clearing the field then drops the reference to it.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, however the dialog was closed.
        super.onDismiss(dialog)
        onRefreshListener?.invoke()
    }
}
