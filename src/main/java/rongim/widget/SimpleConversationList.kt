/*
 * Shows a paged list of conversations. The page chooses between an empty hint and the list. The
 * list renders one row per bean and shares its scroll state with LoadMore, which calls the
 * caller's onLoadMore. Each row starts ConversationActivity for its bean when tapped. The preview
 * renders one sample row.
 */
package rongim.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.core.LoadMore
import app.core2.DeviceInfo
import app.core2.IMUserMapper
import app.distance.DistanceBadge
import app.empty.EmptyView
import app.loading.TitleBarPage
import coil.compose.AsyncImage
import com.welvidor.ivp.core.api.model.SimpleConversationBean
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity

/**
 * Composables for a paged list of simple conversations: the page (title bar with an empty hint or
 * the list), the list with load-more, one row per conversation, and a preview.
 * (Kotlin source form of the compiled SimpleConversationListKt.java.)
 */
@Composable
fun SimpleConversationListPage(
    title: String,
    emptyListHint: String,
    onNavigationBack: () -> Unit,
    conversationList: List<SimpleConversationBean>,
    onLoadMore: () -> Unit,
) {
    TitleBarPage(title, { onNavigationBack() }) {
        // White sits behind both the empty hint and the list.
        Surface(color = Color.White) {
            // An empty list shows only the hint, so the next page is asked for only below a list.
            if (conversationList.isEmpty()) {
                EmptyView(R.drawable.empty_heart_icon, emptyListHint)
            } else {
                SimpleConversationList(conversationList, onLoadMore)
            }
        }
    }
}

@Composable
fun SimpleConversationList(conversationList: List<SimpleConversationBean>, onLoadMore: () -> Unit) {
    // One state for the list and LoadMore, so LoadMore reads the position the user scrolls to.
    val listState = rememberLazyListState()
    // 4dp of space between rows, with none before the first row or after the last.
    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // No key is given, so rows are tracked by their position in the list.
        items(conversationList) { SimpleConversationListItem(it) }
    }
    // Composed after the list and given its state; LoadMore alone decides when to call onLoadMore.
    LoadMore(listState) { onLoadMore() }
}

/** Avatar, nickname and, for a nearby alias account, the distance badge; a tap opens the chat. */
@Composable
fun SimpleConversationListItem(bean: SimpleConversationBean) {
    // Read here during composition, because the click lambda runs later, outside composition,
    // where LocalContext can't be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier.height(83.dp).clickable {
            // The bean is mapped to a user only at tap time, using the bean this row was composed
            // with.
            ConversationActivity.start(context, IMUserMapper.fromSimpleConversation(bean))
        },
    ) {
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // 12 + 64 + 12: the divider below starts where the nickname does.
            val spacing = 12
            Spacer(modifier = Modifier.width(spacing.dp))
            // A 64dp square clipped with 32dp corners, half its side, so the avatar is a circle.
            // Crop fills it without stretching.
            AsyncImage(
                model = bean.avatar,
                contentDescription = "avatar",
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(32.dp)),
                placeholder = painterResource(R.drawable.ivp_common_default_avatar_80),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(spacing.dp))
            Column {
                Text(text = bean.nickname, color = Color.Black)
            }
            // All three must hold: distanceDesc is non-empty, the device is not blacklisted, and
            // alias is 1. The distance text itself is never shown, since DistanceBadge takes no
            // argument.
            if (!bean.distanceDesc.isNullOrEmpty() && DeviceInfo.isNotBlacklist() && bean.alias == 1) {
                Spacer(modifier = Modifier.width(6.dp))
                DistanceBadge()
            }
        }
        Divider(modifier = Modifier.padding(start = 88.dp), color = Color(0xFFE5E5E5))
    }
}

@Preview
@Composable
fun SimpleConversationListItemPreview() {
    Surface(color = Color.White) {
        // Sample bean with alias 1 and a distance, so the badge branch can render, depending on
        // DeviceInfo.
        SimpleConversationListItem(SimpleConversationBean(userId = 1, alias = 1, nickname = "nickname", distanceDesc = "1km"))
    }
}
