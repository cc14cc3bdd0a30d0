/*
 * Column with a 48 dp title bar over the caller's content; the back button calls onNavigationBack.
 */
package app.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A page under a title bar: the back button on the left, the title in the middle. */
@Composable
fun TitleBarPage(title: String, onNavigationBack: () -> Unit, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        // A Box, not a Row, so the title is centred on the whole bar width and the back button
        // overlaps its left side instead of pushing it aside.
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            IconButton(onClick = onNavigationBack, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            Text(text = title, color = Color.Black, fontSize = 17.sp, modifier = Modifier.align(Alignment.Center))
        }
        // Content is placed straight under the bar, with no padding, weight or scroll.
        content()
    }
}
