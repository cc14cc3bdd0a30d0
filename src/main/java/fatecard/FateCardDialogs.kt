/*
 * Shows a confirm dialog with the given message, an open-card button and the platform's cancel
 * label, running onOpen from the dialog's listener.
 */
package fatecard

import android.content.Context
import app.core2.DialogUtil
import com.welvidor.natives.ivp.R

/**
 * The hint shown when a fate feature needs the fate card: the message, and a button that runs
 * onOpen (the callers open the card's purchase dialog there).
 */
object FateCardDialogs {
    fun show(context: Context, message: String, onOpen: () -> Unit) {
        // The listener ignores both of its arguments and only runs onOpen.
        DialogUtil.showConfirmDialog(context, message, R.string.fate_card_open, android.R.string.cancel) { _, _ ->
            onOpen()
        }
    }
}
