/*
 * Draws the rocket detail screen from the view model's rocketDetail LiveData, which is turned into
 * Compose state for as long as the screen is composed. onBack is the only action the screen
 * offers.
 */
package rocket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.lifecycle.Observer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The rocket detail screen: a back button, then the day's launches and the cooldown. */
@Composable
fun RocketDetailRoute(
    onBack: () -> Unit,
    viewModel: RocketDetailViewModel,
) {
    // Follows the view model's LiveData while the screen is composed.
    val detail = produceState<RocketDetail?>(initialValue = viewModel.rocketDetail.value, viewModel) {
        // Each emission is written to the produced state, which recomposes the screen with the new
        // detail.
        val observer = Observer<RocketDetail> { value = it }
        // observeForever needs no lifecycle owner. The removal in awaitDispose ends it when the
        // screen leaves composition or a new viewModel restarts the producer.
        viewModel.rocketDetail.observeForever(observer)
        awaitDispose { viewModel.rocketDetail.removeObserver(observer) }
    }.value
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) {
            Text("返回")
        }
        Text("牵线火箭", style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        // Nothing more until the detail has loaded.
        if (detail != null) {
            // The count left comes first and the daily total second: remainNum 2 and dayNum 5 show
            // as 2/5.
            Text("今日剩余 ${detail.remainNum}/${detail.dayNum} 次")
            Text("每次发射后需冷却 ${detail.cooldownMinutes} 分钟")
        }
    }
}
