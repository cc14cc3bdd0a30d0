/*
 * Draws a small fixed "附近" label in white on a light blue rounded background; it takes no distance
 * value and shows the same text every time.
 */
package app.distance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The badge of a user nearby. */
@Composable
fun DistanceBadge() {
    // Background comes before padding in the modifier chain, so the colour also fills the 6 by 1
    // dp padding around the text.
    Text(
        text = "附近",
        color = Color.White,
        fontSize = 10.sp,
        modifier = Modifier
            .background(Color(0xFF4FC3F7), RoundedCornerShape(8.dp))
            .padding(horizontal = 6.dp, vertical = 1.dp),
    )
}
