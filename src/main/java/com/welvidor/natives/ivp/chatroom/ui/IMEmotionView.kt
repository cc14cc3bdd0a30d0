/*
 * Fills an eight-column grid with one text cell for each code point in the emoticon range, each
 * drawn as the emoji itself. A tap turns the cell's code point back into its tag through
 * upper-case hex, so grid position, codePoints and tag always agree. At most one listener is held,
 * and taps before one is set are ignored.
 */
package com.welvidor.natives.ivp.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import emojipanel.EmojiPanelListener

/**
 * The emotion panel under a chat input: a grid of the emoticons (Unicode U+1F600 to U+1F64F).
 * A tap hands the emoji's tag ("[/uHEX]", as messages carry it) to the listener.
 */
class IMEmotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 0x1F600..0x1F64F inclusive holds 80 code points, so the grid has ten rows of eight.
     */
    private val codePoints = (FIRST_EMOTICON..LAST_EMOTICON).toList()

    private var listener: EmojiPanelListener? = null

    init {
        val grid = GridView(context)
        grid.numColumns = COLUMNS
        grid.adapter = Adapter()
        grid.setOnItemClickListener { _, _, position, _ ->
            listener?.onEmojiClick("[/u${Integer.toHexString(codePoints[position]).uppercase()}]")
        }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setEmojiPanelListener(listener: EmojiPanelListener) {
        this.listener = listener
    }

    private inner class Adapter : BaseAdapter() {
        override fun getCount(): Int = codePoints.size

        override fun getItem(position: Int): Any = codePoints[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled cell is reused as it is; only a newly created cell gets its centring and
            // text size set.
            val view = convertView as? TextView ?: TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
            }
            // All these code points lie above U+FFFF, so toChars returns a surrogate pair and the
            // String holds two chars.
            view.text = String(Character.toChars(codePoints[position]))
            return view
        }
    }

    private companion object {
        const val COLUMNS = 8
        const val FIRST_EMOTICON = 0x1F600
        const val LAST_EMOTICON = 0x1F64F
    }
}
