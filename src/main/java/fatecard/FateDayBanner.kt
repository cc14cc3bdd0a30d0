/*
 * Shows the remaining days by formatting the fate_card_days string resource with day as its
 * argument, as white text on a full-width strip.
 */
package fatecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.natives.ivp.R

/** The fate card's remaining days, as a strip above the fate list. */
@Composable
fun FateDayBanner(day: Int) {
    // Modifier order matters here: the background comes before the padding, so the colour fills
    // the padded area as well as the text.
    Text(
        text = stringResource(R.string.fate_card_days, day),
        color = Color.White,
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF3A3352))
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
