package core

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** Progress indicators. */
object ProgressUtils {

    /** A spinning ring in the colour, sized for an inline upload indicator; start() it to spin. */
    @JvmStatic
    fun createProgressDrawable(context: Context, color: Int): CircularProgressDrawable =
        CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(color)
        }

    /** The same spinning ring, under the name the media viewers call it by. */
    @JvmStatic
    fun createDrawable(context: Context, color: Int): CircularProgressDrawable = createProgressDrawable(context, color)
}
