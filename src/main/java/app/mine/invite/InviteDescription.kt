/*
 * Shows the invite page's rule text in a white card with rounded corners, with a fixed heading
 * above the text passed in.
 */
package app.mine.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The invite page's rules under the title "活动规则". */
@Composable
fun InviteDescription(description: String) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White).padding(12.dp)) {
        Text(text = "活动规则", color = Color.Black, fontSize = 15.sp)
        // The rules are drawn as a single Text, so only the string's own line breaks split it; an
        // empty string leaves just the heading.
        Text(text = description, color = Color.DarkGray, fontSize = 12.sp)
    }
}
