/*
 * Draws the exchange and withdrawal option lists. Both public screens only supply labels and a
 * callback to OptionList, which renders either an empty message or one row per item with a button
 * that passes that item back.
 */
package exchangeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeModel
import withdraw.WithdrawModel

/** The exchange options, cost diamonds for gold coins each, with a button to exchange. */
@Composable
fun ExchangeScreen(
    items: List<DiamondExchangeModel>,
    onExchange: (DiamondExchangeModel) -> Unit,
) {
    // For example, gold 100 and cost 1000 give 100金豆 over 消耗1000 followed by the currency's title.
    OptionList(
        items = items,
        empty = "暂无兑换选项",
        title = { "${it.gold}金豆" },
        detail = { "消耗${it.cost}${it.currency.title}" },
        action = "兑换",
        onAction = onExchange,
    )
}

/** The withdrawal options of one currency, money yuan for their cost each, with a button. */
@Composable
fun WithdrawScreen(
    items: List<WithdrawModel>,
    onWithdraw: (WithdrawModel) -> Unit,
) {
    // The layout is the same as the exchange list, but here the title is the money in yuan and the
    // cost shown is diamondCost.
    OptionList(
        items = items,
        empty = "暂无提现选项",
        title = { "${it.money}元" },
        detail = { "消耗${it.diamondCost}${it.currency.title}" },
        action = "提现",
        onAction = onWithdraw,
    )
}

@Composable
private fun <T> OptionList(
    items: List<T>,
    empty: String,
    title: (T) -> String,
    detail: (T) -> String,
    action: String,
    onAction: (T) -> Unit,
) {
    // An empty list returns early with the message, so no LazyColumn is composed.
    if (items.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = empty, color = Color(0xFF999999), fontSize = 14.sp)
        }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are keyed by position only, because items is called without a key.
        items(items) { item ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = title(item), color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(text = detail(item), color = Color(0xFF999999), fontSize = 12.sp)
                }
                // The whole padded pill is the tap target, because clickable comes before the
                // inner padding. The callback receives the row's own item.
                Text(
                    text = action,
                    color = Color.White,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .background(Color(0xFFFF5476))
                        .clickable { onAction(item) }
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                )
            }
            // A divider is drawn under every row, the last one included.
            HorizontalDivider(color = Color(0xFFEEEEEE))
        }
    }
}
