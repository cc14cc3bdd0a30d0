/*
 * Draws the Me page's edit-profile tab. The task list decides which label shows, and taps go
 * straight to onClick. The row is 20dp high with 10dp corners on its left side only, so that side
 * is a full half-circle and the right edge stays square.
 */
package mainpage.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pelrotor.PelroTorUtils
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel
import com.xiyujiaoyou.xyjy.R

/**
 * The Me tab's edit-profile entry: a pink tab, rounded on its left side, with "现金待领取 " and the coin
 * icon while one of the tasks 1, 3, 12, 15 is not received yet, else "编辑资料"; then the edit icon.
 * (Kotlin source form of the compiled EditProfileEntryKt.java.)
 */
@Composable
fun EditProfileEntry(taskList: List<NewPelroTorItemModel>, onClick: () -> Unit) {
    // Order matters here. clip comes before background, so the pink fill is cut to the rounded
    // shape, and padding comes after it, so the padding is pink too. clickable sits after the
    // padding, so only the inner area, not the 10dp and 20dp margins, takes taps.
    Row(
        modifier = Modifier
            .height(20.dp)
            .clip(RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
            .background(Color(0xFFFF6FA1))
            .padding(start = 10.dp, end = 20.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Any task of these ids that has not been received yet
        val taskIds = intArrayOf(1, 3, 12, 15)
        // One matching, unreceived entry is enough. With task 3 received and task 12 not, the coin
        // label shows. An empty list, or one where all of 1, 3, 12 and 15 are received or absent,
        // gives the plain label.
        if (taskList.any { it.taskId in taskIds && !it.isReceived }) {
            Image(painter = painterResource(R.drawable.new_female_task_coin_borderless), contentDescription = null)
            Spacer(modifier = Modifier.width(2.dp))
            Text(text = "现金待领取 ", color = Color.White, fontSize = 9.sp)
        } else {
            Text(text = "编辑资料", color = Color.White, fontSize = 9.sp)
        }
        // This spacer and the edit icon follow either label.
        Spacer(modifier = Modifier.width(2.dp))
        Image(painter = painterResource(R.drawable.mine_edit_nav), contentDescription = null)
    }
}

@Preview
@Composable
fun EditProfileEntryPreview() {
    // What the preview shows depends on the tasks in PelroTorUtils' default page.
    EditProfileEntry(PelroTorUtils.defaultTaskPage().taskList) {}
}
