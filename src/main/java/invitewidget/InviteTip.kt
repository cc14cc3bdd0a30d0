/*
 * A stateless card with a fixed message and one dismiss link; removing the tip is entirely up to
 * onDismiss.
 */
package invitewidget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

/** The invite page's tip: how the rewards come, and "我知道了", which calls onDismiss. */
@Composable
fun InviteTip(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message is a literal, not a string resource, so it does not change with the device
        // locale.
        Text(text = "好友用你的邀请码注册后，好友充值和收益都有你的奖励", color = Color.Black, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(16.dp))
        // Only the link text is clickable, not the card, so a tap elsewhere on it does nothing.
        Text(text = "我知道了", modifier = Modifier.clickable(onClick = onDismiss), color = Color(0xFFF05F5B), fontSize = 15.sp)
    }
}
