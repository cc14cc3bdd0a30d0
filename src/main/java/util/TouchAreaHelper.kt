/*
 * Widens a child view's tappable area by installing a TouchDelegate on its parent once layout has
 * run.
 */
package util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Enlarges a view's touch area through a TouchDelegate on its parent.
 */
object TouchAreaHelper {

    /** Grows the view's hit rect by the given pixels on each side (left, top, right, bottom). */
    @JvmStatic
    fun expandTouchArea(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // If the parent is not a View (the view is detached or is the root), nothing happens.
        val parent = view.parent as? View ?: return
        // The hit rect is known only after layout, so the delegate is set on the next frame.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.left -= left
            rect.top -= top
            rect.right += right
            rect.bottom += bottom
            // A parent holds only one delegate, so a later call for another child of the same
            // parent replaces this one.
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
