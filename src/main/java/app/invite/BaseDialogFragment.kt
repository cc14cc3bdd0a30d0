/*
 * Base for dialog fragments whose window spans the screen's width; subclasses call setupWindowSize
 * once the dialog exists.
 */
package app.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** The base of the call invitation dialogs: a transparent window as wide as the screen. */
abstract class BaseDialogFragment : DialogFragment() {

    /** Gives the dialog's window the screen's width and its content's height. */
    fun setupWindowSize() {
        // Before the dialog is created, dialog or window is null and the safe calls make this a
        // no-op, so call it from onStart or later.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
