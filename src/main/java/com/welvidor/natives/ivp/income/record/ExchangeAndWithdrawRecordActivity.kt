/*
 * Shows the exchange and withdrawal records in a Compose list fed by the view model's
 * visibleRecords. RecordScreen turns scrolling into load-more calls, and each RecordRow formats
 * one record through ExchangeRecordMapper and offers a re-apply button where the status allows it.
 * The activity only wires the callbacks: closing finishes it, load-more calls loadNextPage and a
 * re-apply sends the record's id to cancelWithdraw.
 */
package com.welvidor.natives.ivp.income.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
import androidx.compose.foundation.lazy.items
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
import app.income.inject.ExchangeRecordItem
import app.income.inject.ExchangeRecordMapper
import app.income.inject.HiltBaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The exchange and withdrawal records, newest first as the server sends them, a page at a time;
 * a failed payout can be applied for again from its row.
 */
@AndroidEntryPoint
class ExchangeAndWithdrawRecordActivity : HiltBaseActivity() {

    private val viewModel: ExchangeAndWithdrawRecordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RecordScreen(
                records = viewModel.visibleRecords,
                onClose = { finish() },
                onLoadMore = { viewModel.loadNextPage() },
                onReApply = { viewModel.cancelWithdraw(it) },
            )
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExchangeAndWithdrawRecordActivity::class.java))
        }
    }
}

@Composable
private fun RecordScreen(
    records: List<ExchangeRecordItem>,
    onClose: () -> Unit,
    onLoadMore: () -> Unit,
    onReApply: (String) -> Unit,
) {
    // The list state is kept across recompositions and is attached only to the non-empty list, so
    // the end check sees no rows while no records are shown.
    val listState = rememberLazyListState()
    // Each time the last row comes on screen the next page is asked for.
    val atEnd by remember {
        derivedStateOf {
            // The index is -1 when no row is laid out, which keeps atEnd false.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 20 records the last index is 19, so atEnd turns true once row 19 is visible. An
            // empty list never counts as being at the end.
            records.isNotEmpty() && last >= records.size - 1
        }
    }
    // The effect is keyed on atEnd, so it restarts only when the flag flips. That gives one call
    // each time the end comes into view and none while it stays there.
    LaunchedEffect(atEnd) {
        if (atEnd) onLoadMore()
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            Text(
                text = "返回",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                modifier = Modifier.align(Alignment.CenterStart).clickable(onClick = onClose).padding(horizontal = 16.dp),
            )
            Text(
                text = "兑换及提现记录",
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        // With no records, the empty text replaces the list, and no page is requested because
        // atEnd stays false.
        if (records.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "暂无记录", color = Color(0xFF999999), fontSize = 14.sp)
            }
        } else {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                items(records) { record ->
                    RecordRow(record, onReApply)
                    HorizontalDivider(color = Color(0xFFEEEEEE))
                }
            }
        }
    }
}

@Composable
private fun RecordRow(record: ExchangeRecordItem, onReApply: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The mapper gives both the label and the formatted amount from isWithdraw, and the
            // two are joined by a full-width colon.
            Text(
                text = ExchangeRecordMapper.amountLabel(record.isWithdraw) + "：" +
                    ExchangeRecordMapper.formatAmount(record.amount, record.isWithdraw),
                color = Color(0xFF333333),
                fontSize = 15.sp,
            )
            Text(text = record.time, color = Color(0xFF999999), fontSize = 12.sp)
            // The status supplies both this text and its colour.
            Text(text = record.status.description, color = Color(record.status.color.toULong()), fontSize = 12.sp)
        }
        // Only statuses that allow it get the button. The button passes recordId, which the
        // activity sends to cancelWithdraw.
        if (record.status.canReApply) {
            Text(
                text = "重新申请",
                color = Color.White,
                fontSize = 13.sp,
                modifier = Modifier
                    .background(Color(0xFFFF5476))
                    .clickable { onReApply(record.recordId) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}
