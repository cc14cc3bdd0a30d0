/*
 * A stateless Compose sheet. The caller passes the cooldown length and status as State, so the
 * dialog recomposes when they change, together with callbacks for the detail link and the launch.
 * The status alone decides the button's enabled flag and label, and during a cooldown the label
 * counts down in minutes and seconds.
 */
package com.welvidor.rongim.other.rocket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The rocket dialog: the cooldown rule, a link to the detail and the launch button. status is
 * RocketViewModel's: -1 no launch left, 0 ready, above 0 the seconds of cooldown left.
 */
@Composable
fun RocketDialogContent(
    onDetail: () -> Unit,
    remainingSeconds: State<Int>,
    status: State<Int>,
    onLaunch: () -> Unit,
) {
    // Read once, so the button's enabled flag and its label use the same status value within one
    // composition.
    val current = status.value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("牵线火箭", style = MaterialTheme.typography.titleLarge)
        // Integer division: 5400 seconds shows 90 minutes, and 90 seconds shows 1.
        Text("每次发射后冷却 ${remainingSeconds.value / 60} 分钟")
        TextButton(onClick = onDetail) {
            Text("规则详情")
        }
        Spacer(Modifier.height(8.dp))
        // Only a ready rocket can be launched.
        Button(onClick = onLaunch, enabled = current == 0) {
            Text(
                when {
                    current == 0 -> "立即发射"
                    // For example, status 125 shows 02:05 and 59 shows 00:59.
                    current > 0 -> "冷却中 %02d:%02d".format(current / 60, current % 60)
                    else -> "今日次数已用完"
                }
            )
        }
    }
}
