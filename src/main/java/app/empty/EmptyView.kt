/*
 * Fills all the space its parent gives it and centres the caller's drawable with the hint 12 dp
 * below it, both horizontally and vertically, for use where a list has nothing to show.
 */
package app.empty

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** An empty list's place: the icon with the hint below it, in the middle of the page. */
@Composable
fun EmptyView(@DrawableRes icon: Int, hint: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the icon as decorative, so screen readers read only the
        // hint.
        Image(painter = painterResource(icon), contentDescription = null)
        Spacer(modifier = Modifier.height(12.dp))
        // The hint always uses this fixed grey at 14 sp, whatever the theme.
        Text(text = hint, color = Color(0xFF999999), fontSize = 14.sp)
    }
}
