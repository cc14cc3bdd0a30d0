/*
 * Column on a white background: a 44 dp row with the back image, the title and optional actions,
 * then the caller's content below it. The income page draws its content through it.
 */
package app.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.natives.ivp.R

/**
 * A page under a top bar: the back icon (calls onNavBack), the title in the middle and the
 * actions at the end; the content fills the rest.
 */
@Composable
public fun TopAppBarScreen(
    title: String,
    onNavBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(modifier = Modifier.fillMaxWidth().height(44.dp), verticalAlignment = Alignment.CenterVertically) {
            // clickable comes before padding, so the 10 dp padding is part of the tap area around
            // the back icon.
            Image(
                painter = painterResource(R.drawable.new_back_black),
                contentDescription = "返回",
                modifier = Modifier.clickable(onClick = onNavBack).padding(10.dp),
            )
            // The weight gives the title all width between the back icon and the actions, and the
            // text is centred in that space, not on the screen; with no actions it sits right of
            // centre by half the icon's width.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
            )
            // actions defaults to an empty lambda, which adds nothing to the row.
            actions()
        }
        content()
    }
}
