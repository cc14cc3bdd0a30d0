package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brushes of the gift pages. */
object GiftBrushes {
    /** The page's background: light pink at the top fading to white. */
    @JvmStatic
    fun background(): Brush = Brush.verticalGradient(listOf(Color(0xFFFFE4EC), Color.White))
}
