/*
 * Builds the invite header card as one centred column: an optional drawable, the code line with an
 * optional tap target, and a pill-shaped poster button. It holds no state; showing the tip or the
 * poster is left to the caller through the two callbacks.
 */
package invitewidget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The invite page's header: the earning icon (iconRes, none for 0), the invite code with the tip's
 * "?" where showTip, and the button that shows the poster.
 */
@Composable
fun InviteHeader(iconRes: Int, inviteCode: String, onShowPoster: () -> Unit, showTip: Boolean, onShowTip: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 0 is never a valid resource id, so it stands for no icon here and painterResource is
        // only called with a real id.
        if (iconRes != 0) {
            Image(painter = painterResource(iconRes), contentDescription = null)
        }
        // The spacer sits outside the icon check, so the code line keeps its 8dp gap even with no
        // icon.
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "我的邀请码：$inviteCode", color = Color.Black, fontSize = 16.sp)
            // When showTip is false the card has no way to call onShowTip.
            if (showTip) {
                Text(text = " ?", modifier = Modifier.clickable(onClick = onShowTip), color = Color.Gray, fontSize = 16.sp)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Modifier order matters here. clip before background gives the fill its rounded shape,
        // and clickable before padding makes the whole pill, padding included, the touch target.
        Text(
            text = "邀请海报",
            modifier = Modifier
                .clip(RoundedCornerShape(18.dp))
                .background(Color(0xFFF05F5B))
                .clickable(onClick = onShowPoster)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 15.sp,
        )
    }
}
