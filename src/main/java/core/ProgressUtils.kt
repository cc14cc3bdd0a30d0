/*
 * Builds CircularProgressDrawables in the default size with a single colour. The other two
 * factories both delegate to createProgressDrawable, so a change there reaches all three.
 */
package core

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** Progress indicators. */
object ProgressUtils {

    /** A spinning ring in the colour, sized for an inline upload indicator; start() it to spin. */
    @JvmStatic
    fun createProgressDrawable(context: Context, color: Int): CircularProgressDrawable =
        CircularProgressDrawable(context).apply {
            // DEFAULT applies the library's standard ring size and stroke width.
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(color)
        }

    /** A spinning ring in the accent colour, for thumbnails that are still loading. */
    @JvmStatic
    fun create(context: Context): CircularProgressDrawable = createProgressDrawable(context, 0xFFFA6400.toInt())

    /** The same spinning ring, under the name the media viewers call it by. */
    @JvmStatic
    fun createDrawable(context: Context, color: Int): CircularProgressDrawable = createProgressDrawable(context, color)
}
