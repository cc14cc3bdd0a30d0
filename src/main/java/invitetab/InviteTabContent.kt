/*
 * Draws a white card whose top row switches between two tabs, then renders the selected tab from
 * the State objects passed in. It reads their value during composition, so a change to any of them
 * recomposes the card. The rewards tab shows the pending total and claimable reward rows; the
 * other shows invite counts, a search box and user rows. Both lists go through PagedRows, which
 * turns a LoadResult into a placeholder or into rows plus a load-more link, and every row uses
 * InviteRow's layout. All actions go back to the caller through the lambdas; the only state kept
 * here is the search text.
 */
package invitetab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.LoadResult
import com.welvidor.ivp.core.api.model.NetworkInviteUserSummary
import invite.IncomeItem
import invite.TabState
import invite.TotalIncomeState
import invite.UserItem

/**
 * Accent marks the selected tab and every clickable action. The invitewidget composables use the
 * same value inline.
 */
private val Accent = Color(0xFFF05F5B)

/**
 * The invite page's two tabs: the rewards (what is still to claim, "一键领取", each reward with
 * its claim) and the invited users (the counts, a search by user id, each user with the relation
 * proof). Each list shows "加载更多" until its last page.
 */
@Composable
fun InviteTabContent(
    tabState: TabState,
    onSelectTab: (Int) -> Unit,
    totalIncomeState: State<TotalIncomeState?>,
    incomeListUiState: State<LoadResult<IncomeItem>>,
    onLoadMoreIncome: () -> Unit,
    onOpenRelationPage: (String) -> Unit,
    onObtainPrize: (Int) -> Unit,
    onSearchUser: (String) -> Unit,
    summaryState: State<NetworkInviteUserSummary?>,
    userListUiState: State<LoadResult<UserItem>>,
    onLoadMoreUser: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White).padding(12.dp)) {
        Row {
            // Each title gets an equal share of the row through weight(1f). The index passed to
            // onSelectTab is the title's position in titles, so selectedIndex has to use the same
            // positions.
            tabState.titles.forEachIndexed { index, title ->
                Text(
                    text = title,
                    modifier = Modifier.weight(1f).clickable { onSelectTab(index) },
                    color = if (index == tabState.selectedIndex) Accent else Color.Gray,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Index 0 is the rewards tab; any other selectedIndex, not only 1, falls to the users
        // branch.
        if (tabState.selectedIndex == 0) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null TotalIncomeState shows 0 instead of an empty value.
                Text(text = "待领取：${totalIncomeState.value?.total ?: 0}", modifier = Modifier.weight(1f), fontSize = 14.sp)
                // Claim-all sends 0 through the same onObtainPrize that a single row calls with
                // its item id. The caller tells the two apart by that value alone.
                Text(text = "一键领取", modifier = Modifier.clickable { onObtainPrize(0) }, color = Accent, fontSize = 14.sp)
            }
            PagedRows(incomeListUiState.value, onLoadMoreIncome) { item ->
                val award = if (item.awardType == 1) "金豆" else "钻石"
                InviteRow(item.nickname, item.time, "+${item.amount}$award") {
                    // The branches are checked in order, so a claimed item reads "已领取" even when
                    // its status is still 0. Only an unclaimed item with a non-zero status gets
                    // the clickable claim.
                    when {
                        item.claimed -> Text(text = "已领取", color = Color.Gray, fontSize = 13.sp)
                        item.status == 0 -> Text(text = "审核中", color = Color.Gray, fontSize = 13.sp)
                        else -> Text(text = "领取", modifier = Modifier.clickable { onObtainPrize(item.id) }, color = Accent, fontSize = 13.sp)
                    }
                }
            }
        } else {
            val summary = summaryState.value
            Text(text = "累计邀请 ${summary?.total ?: 0} 人  本月邀请 ${summary?.month ?: 0} 人", fontSize = 14.sp)
            // The query is remembered inside this branch only. It survives recomposition but is
            // lost when the branch leaves composition, for example on switching to the rewards
            // tab.
            val query = remember { mutableStateOf("") }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "输入用户ID") },
                    singleLine = true,
                )
                // Search sends the raw text, untrimmed and possibly empty; any checking of it is
                // left to onSearchUser.
                Text(text = "搜索", modifier = Modifier.clickable { onSearchUser(query.value) }.padding(8.dp), color = Accent)
            }
            PagedRows(userListUiState.value, onLoadMoreUser) { user ->
                InviteRow(user.nickname, user.time, "ID ${user.userId}") {
                    // inviteStatus 0 shows the pending text with no action. Any other value offers
                    // the relation-proof link keyed by userId.
                    if (user.inviteStatus == 0) {
                        Text(text = "审核中", color = Color.Gray, fontSize = 13.sp)
                    } else {
                        Text(text = "关系证明", modifier = Modifier.clickable { onOpenRelationPage(user.userId) }, color = Accent, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/** The rows of a page result, or what stands in their place. */
@Composable
private fun <T> PagedRows(result: LoadResult<T>, onLoadMore: () -> Unit, row: @Composable (T) -> Unit) {
    when (result) {
        // Loading, Empty and Error each replace the whole list with one grey line, so earlier rows
        // are not shown in those states.
        LoadResult.Loading -> Text(text = "加载中", color = Color.Gray, fontSize = 13.sp)
        LoadResult.Empty -> Text(text = "暂无数据", color = Color.Gray, fontSize = 13.sp)
        LoadResult.Error -> Text(text = "加载失败", color = Color.Gray, fontSize = 13.sp)
        is LoadResult.Success -> {
            // Rows are emitted in a plain loop inside the caller's Column, not a lazy list, so
            // every loaded item is composed at once.
            result.data.forEach { row(it) }
            // The link stays after the rows until isLastPage is true. A tap only calls onLoadMore,
            // and the rows change only when the caller passes a new result.
            if (!result.isLastPage) {
                Text(text = "加载更多", modifier = Modifier.clickable(onClick = onLoadMore).padding(8.dp), color = Accent, fontSize = 13.sp)
            }
        }
    }
}

/** One row: the name over the time, a value, then the row's action. */
@Composable
private fun InviteRow(name: String, time: String, value: String, action: @Composable () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The name column takes the leftover width through weight(1f). The value and the action
        // keep their natural width, and a long name wraps instead of pushing them off.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, color = Color.Black, fontSize = 14.sp)
            Text(text = time, color = Color.Gray, fontSize = 12.sp)
        }
        Text(text = value, modifier = Modifier.padding(horizontal = 8.dp), color = Color.Black, fontSize = 14.sp)
        action()
    }
}
