/*
 * Draws the new-host task box as one scrolling card. It shows a title, the optional date, a
 * progress bar with its percentage and a link to the exchange, then the day and week task lists.
 * TaskRow draws each task's text and award and hosts an action button supplied by the caller. All
 * data comes in through the parameters. Clicks only report a task's jump value, the week task to
 * claim or the exchange request, so the caller decides what happens next.
 */
package dialogs.pelrotor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.pelrotor.PelroTorUtils
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel

/**
 * The new-host task box: the page's date and progress, a way to the diamond exchange, then the
 * day tasks (each leads to where it is done) and the week tasks (a done one is claimed here, an
 * open one leads to where it is done).
 */
@Composable
fun NewPelroTorBoxInRoom(
    dayTask: List<NewPelroTorItemModel>,
    weekTask: List<NewPelroTorItemModel>,
    date: String,
    onWeekItemClick: (NewPelroTorItemModel) -> Unit,
    progressMeter: Float,
    onNavigateToExchanger: () -> Unit,
    onNavigateToActionHandler: (Int) -> Unit,
) {
    // verticalScroll comes before padding, so the 16 dp padding scrolls with the content instead
    // of staying fixed around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text("新人任务", style = MaterialTheme.typography.titleLarge, color = Color(0xFF333333))
        // An empty date drops its line entirely rather than leaving a blank gap.
        if (date.isNotEmpty()) {
            Text(date, color = Color(0xFF999999))
        }
        Spacer(Modifier.height(8.dp))
        LinearProgressIndicator(progress = { progressMeter }, modifier = Modifier.fillMaxWidth())
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Example: a progressMeter of 0.456 gives 45.6, which toInt truncates to 45.
            Text("已完成 ${(progressMeter * 100).toInt()}%", color = Color(0xFF333333))
            TextButton(onClick = onNavigateToExchanger) {
                Text("去兑换")
            }
        }
        // An empty list also drops its heading, so a box with no tasks ends after the progress
        // row.
        if (dayTask.isNotEmpty()) {
            Text("每日任务", style = MaterialTheme.typography.titleMedium, color = Color(0xFF333333))
            dayTask.forEach { task ->
                TaskRow(task) {
                    // A day task's award is taken in the task centre; here it only shows as done.
                    if (task.isDone) {
                        // A disabled button with an empty onClick keeps the button's shape while
                        // doing nothing when tapped.
                        OutlinedButton(onClick = {}, enabled = false) {
                            Text(if (task.isReceived) "已领取" else "已完成")
                        }
                    } else {
                        // task.jump is passed on unchanged, and the caller maps it to a
                        // destination.
                        Button(onClick = { onNavigateToActionHandler(task.jump) }) {
                            Text("去完成")
                        }
                    }
                }
            }
        }
        if (weekTask.isNotEmpty()) {
            Text("本周任务", style = MaterialTheme.typography.titleMedium, color = Color(0xFF333333))
            weekTask.forEach { task ->
                TaskRow(task) {
                    // isReceived is checked before isDone, so a claimed task shows as claimed even
                    // if isDone is also true. Only a done but unclaimed task calls
                    // onWeekItemClick.
                    when {
                        task.isReceived -> OutlinedButton(onClick = {}, enabled = false) {
                            Text("已领取")
                        }
                        task.isDone -> Button(onClick = { onWeekItemClick(task) }) {
                            Text("领取")
                        }
                        else -> Button(onClick = { onNavigateToActionHandler(task.jump) }) {
                            Text("去完成")
                        }
                    }
                }
            }
        }
    }
}

/** One task: its title, description and award (diamonds and their cash), then its action. */
@Composable
private fun TaskRow(task: NewPelroTorItemModel, action: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the space left after the action, so a long title wraps
        // instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(task.title, color = Color(0xFF333333))
            Text(task.desc, color = Color(0xFF999999), style = MaterialTheme.typography.bodySmall)
            // The award line joins awardNum with the cash as formatted by
            // PelroTorUtils.formatPrize.
            Text(
                "+${task.awardNum}钻石（约${PelroTorUtils.formatPrize(task.cash)}元）",
                color = Color(0xFFFF6A3D),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        action()
    }
}
