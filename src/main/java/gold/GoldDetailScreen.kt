/*
 * Renders the coin ledger from the details it is given and drives paging. A derived flag turns
 * true when the last row is on screen, and an effect keyed on that flag calls onRefresh. With no
 * details, a placeholder replaces the list, so the flag stays false. Each row shows its title,
 * time and a signed, coloured amount.
 */
package gold

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.ivp.core.api.model.GoldDetailBean

/**
 * The coin ledger: a title bar with a close action and the transactions, newest first as the
 * server sends them. Scrolling to the last row asks for the next page through onRefresh.
 */
@Composable
fun GoldDetailScreen(
    onClose: () -> Unit,
    details: List<GoldDetailBean>,
    onRefresh: () -> Unit,
) {
    val listState = rememberLazyListState()
    // True once the last row is on screen; each change to true asks for one more page.
    val atEnd by remember {
        // Reading layoutInfo inside derivedStateOf means atEnd changes, and its readers recompose,
        // only when the comparison flips, not on every scrolled pixel. Example: with 20 details
        // and last visible index 19, 19 >= 19 is true.
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // The isNotEmpty guard matters. With no details, size - 1 is -1, and an empty layout
            // also gives -1, which would otherwise count as being at the end.
            details.isNotEmpty() && last >= details.size - 1
        }
    }
    // Keyed on atEnd, so the effect restarts only when the value changes. The first run, with
    // false, does nothing.
    LaunchedEffect(atEnd) {
        if (atEnd) onRefresh()
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            Text(
                text = "返回",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onClose)
                    .padding(horizontal = 16.dp),
            )
            Text(
                text = "金豆明细",
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        // No LazyColumn is composed in this branch, so listState has no visible items.
        if (details.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "暂无金豆明细", color = Color(0xFF999999), fontSize = 14.sp)
            }
        } else {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // The index is unused and no keys are given, so rows are tracked by position.
                itemsIndexed(details) { _, item ->
                    GoldDetailRow(item)
                    // Every row, including the last, is followed by a divider.
                    HorizontalDivider(color = Color(0xFFEEEEEE))
                }
            }
        }
    }
}

@Composable
private fun GoldDetailRow(item: GoldDetailBean) {
    // Example of the amount text: 50 shows "+50" in the income colour, while -20 shows "-20" and 0
    // shows "0", both in the title's colour.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title, color = Color(0xFF333333), fontSize = 15.sp)
            Text(text = item.addTime, color = Color(0xFF999999), fontSize = 12.sp)
        }
        // Income shows with a plus sign, spending with its minus.
        Text(
            text = if (item.goldNum > 0) "+${item.goldNum}" else item.goldNum.toString(),
            color = if (item.goldNum > 0) Color(0xFFFF5476) else Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
