/*
 * Shows a poster loaded into a classic ImageView hosted through AndroidView, with buttons to save
 * and close. The ImageView is kept in a one-slot array that survives recomposition, so the save
 * click can read what the view draws at that moment and turn it into a Bitmap. Closing is left to
 * the caller.
 */
package invitewidget

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import app.image.ImageLoader

/** The invite poster from posterUrl; "保存到相册" hands what it shows to onSave, "关闭" calls onDismiss. */
@Composable
fun InvitePoster(posterUrl: String, onSave: (Bitmap) -> Unit, onDismiss: () -> Unit) {
    // It is a remembered array, not state, so storing the view in the factory triggers no
    // recomposition.
    val poster = remember { arrayOfNulls<ImageView>(1) }
    Column(
        modifier = Modifier.padding(24.dp).clip(RoundedCornerShape(10.dp)).background(Color.White).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AndroidView(
            factory = { context -> ImageView(context).also { ImageLoader.loadImage(context, it, posterUrl); poster[0] = it } },
            modifier = Modifier.size(240.dp, 360.dp),
        )
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            Text(
                text = "保存到相册",
                modifier = Modifier.clickable { poster[0]?.takeIf { it.isLaidOut }?.let { onSave(it.drawToBitmap()) } },
                color = Color(0xFFF05F5B),
                fontSize = 15.sp,
            )
            Text(text = "关闭", modifier = Modifier.clickable(onClick = onDismiss), color = Color.Gray, fontSize = 15.sp)
        }
    }
}
