/*
 * Builds the me page's list rows from one private row layout. TitleContent and
 * CertificateItemContent only fix the title and detail text, and pass the task list and both
 * callbacks through unchanged. Inside a row, the first unreceived task, if any, appears as a pink
 * link between the title and the detail.
 */
package mainpage.mine

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel

/**
 * One row of the me page's list: the title, then the first task of the list not yet received
 * (tapping it selects that task), then the detail text; tapping the row runs onClick.
 */
@Composable
private fun MineItemRow(
    title: String,
    detail: String,
    packages: List<NewPelroTorItemModel>,
    onTaskSelect: (NewPelroTorItemModel) -> Unit,
    onClick: () -> Unit,
) {
    // clickable comes before the horizontal padding, so the whole full-width 48dp row, padding
    // included, runs onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = Color(0xFF222222), fontSize = 14.sp)
        // The weighted spacer takes all free width, pushing the task link and detail text to the
        // right end.
        Spacer(modifier = Modifier.weight(1f))
        // firstOrNull gives null for an empty list or when every task is received, and then no
        // link is drawn. For tasks A (received), B and C, only B shows. A null title draws an
        // empty but still tappable text. A tap on the link is taken by its own clickable, so it
        // selects the task rather than running the row's onClick.
        packages.firstOrNull { !it.isReceived }?.let { task ->
            Text(
                text = task.title ?: "",
                color = Color(0xFFFF6FA1),
                fontSize = 12.sp,
                modifier = Modifier
                    .clickable { onTaskSelect(task) }
                    .padding(end = 8.dp),
            )
        }
        Text(text = detail, color = Color(0xFF999999), fontSize = 12.sp)
    }
}

/** The greeting item: "自定义招呼" with the pending task; tapping it loads the greeting info. */
@Composable
fun TitleContent(
    packages: List<NewPelroTorItemModel>,
    onTaskSelect: (NewPelroTorItemModel) -> Unit,
    onClick: () -> Unit,
) {
    // The detail is the empty string, so this row shows no text on the right.
    MineItemRow("自定义招呼", "", packages, onTaskSelect, onClick)
}

/** The real-name certificate item: "实名认证" with its status text and the pending task. */
@Composable
fun CertificateItemContent(
    text: String,
    packages: List<NewPelroTorItemModel>,
    onTaskSelect: (NewPelroTorItemModel) -> Unit,
    onClick: () -> Unit,
) {
    MineItemRow("实名认证", text, packages, onTaskSelect, onClick)
}
