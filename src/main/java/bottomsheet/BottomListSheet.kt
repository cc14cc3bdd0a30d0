/*
 * Builds a bottom-sheet dialog whose content is a vertical column of centered text rows, one per
 * added item, in the order they were added. The Builder collects the texts and one listener. build
 * creates the rows and wires each tap to report the sheet, the row, its index and its text.
 */
package bottomsheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet listing text items, one row each; a tap reports the row to the listener. */
class BottomListSheet(context: Context) : BottomSheetDialog(context) {

    /** dialog is the sheet, itemView the tapped row, tag the row's text. */
    fun interface OnSheetItemClickListener {
        fun onClick(dialog: BottomListSheet, itemView: View, position: Int, tag: String)
    }

    class Builder(private val context: Context) {
        private val items = ArrayList<String>()
        private var listener: OnSheetItemClickListener? = null

        fun addItem(text: String): Builder {
            items.add(text)
            return this
        }

        fun setOnSheetItemClickListener(listener: OnSheetItemClickListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): BottomListSheet {
            val sheet = BottomListSheet(context)
            val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // This is 16 dp in pixels, e.g. 32 at density 2, used on all four sides of every row.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            items.forEachIndexed { position, text ->
                val row = TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                    setPadding(padding, padding, padding, padding)
                    // Reads the builder's listener at tap time, so a listener set after build
                    // still applies; with none set, a tap does nothing.
                    setOnClickListener { listener?.onClick(sheet, it, position, text) }
                }
                list.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            sheet.setContentView(list)
            return sheet
        }
    }
}
