// Stand-in for the float-window library (not served by any registry): shows a float view as an
// overlay in the current activity's window (its decor view), one per tag, and removes it by tag.
package floating

import alignment.FloatAlignment
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class FloatMessageManager private constructor() {

    private class Shown(val view: View, val callback: Callback)

    private val shown = HashMap<String, Shown>()

    fun with(activity: Activity): Builder = Builder(activity)

    /** Removes the float view of that tag (force: at once, without waiting for anything). */
    @JvmOverloads
    fun dismiss(tag: String, force: Boolean = false) {
        val entry = shown.remove(tag) ?: return
        (entry.view.parent as? ViewGroup)?.removeView(entry.view)
        entry.callback.dismissAction?.invoke()
    }

    /** What a float view reports: its touches (true when consumed) and its removal. */
    class Callback {
        internal var touchAction: ((View, MotionEvent) -> Boolean)? = null
        internal var dismissAction: (() -> Unit)? = null

        fun touchEvent(action: (View, MotionEvent) -> Boolean) {
            touchAction = action
        }

        fun dismiss(action: () -> Unit) {
            dismissAction = action
        }
    }

    inner class Builder(private val activity: Activity) {
        private var layoutId = 0
        private var onInflate: ((View) -> Unit)? = null
        private var matchParent = false
        private var alignment = FloatAlignment.TOP
        private var dragEnable = false
        private var tag = ""
        private val callback = Callback()

        fun setLayout(layoutId: Int, onInflate: ((View) -> Unit)? = null): Builder {
            this.layoutId = layoutId
            this.onInflate = onInflate
            return this
        }

        fun setMatchParent(matchParent: Boolean): Builder {
            this.matchParent = matchParent
            return this
        }

        fun setAlignment(alignment: FloatAlignment): Builder {
            this.alignment = alignment
            return this
        }

        fun setDragEnable(dragEnable: Boolean): Builder {
            this.dragEnable = dragEnable
            return this
        }

        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        fun registerCallback(block: Callback.() -> Unit): Builder {
            callback.block()
            return this
        }

        /** Inflates the layout and adds it over the activity's content; a view of the same tag goes first. */
        fun show() {
            if (activity.isFinishing) return
            dismiss(tag, true)
            val decor = activity.window.decorView as ViewGroup
            val view = LayoutInflater.from(activity).inflate(layoutId, decor, false)
            view.tag = tag
            val gravity = when (alignment) {
                FloatAlignment.TOP -> Gravity.TOP
                FloatAlignment.CENTER -> Gravity.CENTER
                FloatAlignment.BOTTOM -> Gravity.BOTTOM
            }
            val params = FrameLayout.LayoutParams(
                if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity or Gravity.CENTER_HORIZONTAL,
            )
            if (dragEnable) {
                // The view's touches go to the callback first; unconsumed ones reach its click.
                view.setOnTouchListener { v, event ->
                    val consumed = callback.touchAction?.invoke(v, event) ?: false
                    if (!consumed && event.action == MotionEvent.ACTION_UP) v.performClick()
                    true
                }
            }
            decor.addView(view, params)
            shown[tag] = Shown(view, callback)
            onInflate?.invoke(view)
        }
    }

    companion object {
        @JvmStatic
        val instance: FloatMessageManager by lazy { FloatMessageManager() }
    }
}
