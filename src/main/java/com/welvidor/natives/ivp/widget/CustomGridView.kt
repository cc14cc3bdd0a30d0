/*
 * A GridView with a transparent selector that measures itself tall enough to show every row,
 * rather than scrolling inside its own bounds.
 */
package com.welvidor.natives.ivp.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.GridView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CustomGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridView(context, attrs) {

    init {
        selector = ColorDrawable(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with the largest AT_MOST height so that all rows are laid out
        var newHeightMeasureSpec = heightMeasureSpec
        // MAX_VALUE shr 2 is the largest size a MeasureSpec can carry, since its top two bits hold
        // the mode. AT_MOST lets the grid report its full content height.
        val expandSpec =
            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        newHeightMeasureSpec = expandSpec
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

}
