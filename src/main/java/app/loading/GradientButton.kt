/*
 * Clickable row filled with a brush inside a shape; the income page's exchange button uses it.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

/** A button filled with brush in shape, its content centred; a tap calls onClick. */
@Composable
public fun GradientButton(
    brush: Brush,
    shape: Shape,
    modifier: Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Clip comes first, so both the brush and the click ripple stay inside the shape; the content
    // is laid out in a Row, centred on both axes.
    Row(
        modifier = modifier.clip(shape).background(brush).clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
