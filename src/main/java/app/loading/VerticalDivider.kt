/*
 * Thin vertical line for splitting side-by-side content, such as the two balances on the income
 * card.
 */
package app.loading

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A 1 dp wide divider of the given colour over the full height.
 * (Kotlin source form of the compiled VerticalDividerKt.java.)
 */
@Composable
fun VerticalDivider(color: Color) {
    // fillMaxHeight needs a parent of bounded height, like the 68 dp balance row.
    Divider(modifier = Modifier.fillMaxHeight().width(1.dp), color = color)
}
