/*
 * Copies plain text in one call and runs a callback only once the clip has been set.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the system clipboard. */
object ClipboardUtils {
    /** Copies text under the label "text"; successAction runs once it is on the clipboard. */
    @JvmStatic
    fun copyText(context: Context, text: String, successAction: () -> Unit = {}) {
        // If the service is missing or is not a ClipboardManager, the call returns quietly and
        // successAction never runs.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        successAction()
    }
}
