/*
 * Finds the first item with a matching taskId that isn't received and shows its award as a
 * tappable pill. The label depends on whether the task is done.
 */
package femaletaskui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel

/**
 * The new-host task hint beside a profile section: the award of the task [taskId] while it is in
 * the list and not yet received; tapping it hands the task to [onClick]. Shows nothing otherwise.
 */
@Composable
fun NewPelroTorHintList(items: List<NewPelroTorItemModel>, taskId: Int, onClick: (NewPelroTorItemModel) -> Unit) {
    // The elvis return ends composition early, so an empty list, an unknown taskId or a received
    // task composes nothing. With duplicate ids, only the first match counts.
    val task = items.firstOrNull { it.taskId == taskId && !it.isReceived } ?: return
    // The first template is used when isDone is true and the second otherwise, each with awardNum
    // inserted. clickable comes before padding, so the padded area is tappable too.
    Text(
        text = if (task.isDone) "领取${task.awardNum}金币" else "完成得${task.awardNum}金币",
        color = Color.White,
        fontSize = 11.sp,
        modifier = Modifier
            .background(Color(0xFFFC5471), RoundedCornerShape(9.dp))
            .clickable { onClick(task) }
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}
