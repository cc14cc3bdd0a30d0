/*
 * Draws the invite page's reward rates as a white card with rounded corners. The @file:JvmName
 * makes Java see these top-level functions on a class named ActivityStack rather than on the
 * default file class.
 */
@file:JvmName("ActivityStack")

package app.mine.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import stat.InviteStatItem

/** The invite page's reward rates side by side: each rate in percent over its label. */
@Composable
fun ActivityStackContent(activities: List<InviteStatItem>) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White).padding(12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // There is one centred column per item, spread evenly across the row; an empty list leaves
        // only the padded white card.
        activities.forEach { stat ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The rate is shown as given with a percent sign appended, so a rate of 15 reads
                // "15%"; no scaling is applied here.
                Text(text = "${stat.rate}%", color = Color(0xFFF05F5B), fontSize = 20.sp)
                Text(text = stat.label, color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}
