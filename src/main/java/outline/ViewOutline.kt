/*
 * Gives a view rounded corners by setting an outline provider and turning on clipToOutline.
 */
package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to a rounded rectangle (radius in pixels, 8dp by default). */
class ViewOutline private constructor() {

    class Builder(private val view: View) {
        /**
         * The radius is fixed when the Builder is created. At density 3, for example, it is 24
         * pixels.
         */
        private val radius: Float = 8 * view.resources.displayMetrics.density

        fun build() {
            val corner = radius
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    // The view's size is read each time the outline is asked for, so the rounded
                    // clip follows the view when it resizes.
                    outline.setRoundRect(0, 0, v.width, v.height, corner)
                }
            }
            view.clipToOutline = true
        }
    }
}
