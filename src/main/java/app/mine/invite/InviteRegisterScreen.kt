/*
 * Lays out the invite-register page from state passed in by its host. The page info state drives
 * the header, the rates, the rules and the promoter link. The tab state flow picks the tab, and
 * the income and user list states go straight to the tab content. User actions travel back out
 * through the lambda parameters. The one exception is opening an invited user's relations, which
 * starts InviteRelationActivity directly from the current context. Two remembered booleans decide
 * whether the poster dialog or the tip dialog is shown.
 */
package app.mine.invite

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.core.LoadResult
import app.loading.TopAppBarScreen
import com.welvidor.ivp.core.api.model.NetworkInviteUserSummary
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationActivity
import invite.IncomeItem
import invite.InviteInfoState
import invite.TabState
import invite.TotalIncomeState
import invite.UserItem
import invitetab.InviteTabContent
import invitewidget.InviteHeader
import invitewidget.InvitePoster
import invitewidget.InviteTip
import kotlinx.coroutines.flow.StateFlow

/**
 * The invite-register page: the header with the invite code, the reward rates, the tabs of
 * rewards and invited users, the rules; the poster and the tip open as dialogs. The top bar's
 * action opens the promoter console page where there is one.
 * (Kotlin source form of the compiled InviteRegisterScreenKt.java, with TipContent,
 * BitmapPreviewContent and the small actions and callbacks beside it.)
 */
@Composable
fun InviteRegisterScreen(
    onNavBack: () -> Unit,
    pageInfoState: State<InviteInfoState>,
    onSwitchTab: (Int) -> Unit,
    tabStateFlow: StateFlow<TabState>,
    totalIncomeState: State<TotalIncomeState?>,
    incomeListUiState: State<LoadResult<IncomeItem>>,
    onObtainPrize: (Int) -> Unit,
    onSearchUser: (String) -> Unit,
    summaryState: State<NetworkInviteUserSummary?>,
    userListUiState: State<LoadResult<UserItem>>,
    onLoadMoreIncome: () -> Unit,
    onLoadMoreUser: () -> Unit,
    onSaveToGallery: (Bitmap) -> Unit,
    onNavWebPage: (String) -> Unit,
) {
    val context = LocalContext.current
    // remember with no key keeps the first State object passed in. Reads through value still
    // follow that object's changes, but a different State object passed later is ignored.
    val pageInfo = remember { pageInfoState }
    // Collecting the flow ties recomposition to tab changes; the flow's current value seeds the
    // first frame.
    val tabState = tabStateFlow.collectAsState()
    val scrollState = rememberScrollState()
    val background = Brush.verticalGradient(listOf(Color(0xFFF05F5B), Color(0xFFFFCF61), Color(0xFFF05F5B)))
    // Both flags use remember rather than a saveable state, so an open poster or tip dialog is
    // closed again after the activity is re-created.
    val showDialog = remember { mutableStateOf(false) }
    val showPrizeDialog = remember { mutableStateOf(false) }

    TopAppBarScreen(
        title = "",
        onNavBack = { onNavBack() },
        actions = {
            if (pageInfo.value.promoConsoleUrl.isNotEmpty()) {
                Row {
                    Text(
                        text = "",
                        modifier = Modifier.clickable { onNavWebPage(pageInfo.value.promoConsoleUrl) },
                        color = Color.Black,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        },
    ) {
        // background comes before verticalScroll in the chain, so the gradient fills the visible
        // area and stays put while the content scrolls over it.
        Column(
            modifier = Modifier.background(background).padding(horizontal = 16.dp).verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(58.dp))
            // Arguments are positional: the third opens the poster dialog and the fifth opens the
            // tip dialog.
            InviteHeader(
                pageInfo.value.iconRes,
                pageInfo.value.inviteCode,
                { showDialog.value = true },
                pageInfo.value.isPhoneBrand,
                { showPrizeDialog.value = true },
            )
            Spacer(modifier = Modifier.height(12.dp))
            ActivityStackContent(pageInfo.value.stats)
            Spacer(modifier = Modifier.height(10.dp))
            // Only the tab value is unwrapped here; the list and summary states are passed as
            // State, so the tab content reads them itself. The relation callback forwards its
            // value with the current context to InviteRelationActivity.start.
            InviteTabContent(
                tabState.value,
                { onSwitchTab(it) },
                totalIncomeState,
                incomeListUiState,
                onLoadMoreIncome,
                { InviteRelationActivity.start(context, it) },
                onObtainPrize,
                onSearchUser,
                summaryState,
                userListUiState,
                onLoadMoreUser,
            )
            Spacer(modifier = Modifier.height(14.dp))
            InviteDescription(pageInfo.value.rules)
            Spacer(modifier = Modifier.height(14.dp))
            // A fixed footnote below the rules, in pale red on the gradient.
            Text(text = "本活动有效期一年 最终解释权归平台所有", color = Color(0xFFFFC3C3), fontSize = 9.sp)
            Spacer(modifier = Modifier.height(50.dp))

            if (showDialog.value) {
                // Dialog opens in its own window, so declaring it inside the scrolling column adds
                // nothing to the layout. Turning off the platform default width lets the poster
                // span the screen.
                Dialog(
                    onDismissRequest = { showDialog.value = false },
                    properties = DialogProperties(usePlatformDefaultWidth = false),
                ) {
                    // The trailing lambda closes the poster, and a Bitmap to save goes out through
                    // onSaveToGallery.
                    InvitePoster(pageInfo.value.postUrl, onSaveToGallery) { showDialog.value = false }
                }
            }
            if (showPrizeDialog.value) {
                // The tip keeps the platform's default dialog width, unlike the poster.
                Dialog(onDismissRequest = { showPrizeDialog.value = false }) {
                    InviteTip { showPrizeDialog.value = false }
                }
            }
        }
    }
}
