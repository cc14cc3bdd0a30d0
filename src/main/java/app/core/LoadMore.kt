/*
 * Watches a LazyListState and calls onLoadMore whenever the last item becomes visible, and again
 * after new items lengthen the list.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/** Calls onLoadMore each time the list's last item comes into view. */
@Composable
fun LoadMore(listState: LazyListState, onLoadMore: () -> Unit) {
    // rememberUpdatedState lets the long-running collector call the newest lambda without
    // restarting the effect.
    val loadMore = rememberUpdatedState(onLoadMore)
    val atEnd = remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }
    LaunchedEffect(listState) {
        // Pairing the end flag with totalItemsCount makes the flow emit again when the count
        // changes while the end is still visible, so a page too short to fill the screen triggers
        // another load.
        snapshotFlow { atEnd.value to listState.layoutInfo.totalItemsCount }.collect { (end, _) ->
            if (end) loadMore.value()
        }
    }
}
