/*
 * Hosts the invite-register Compose screen, passing the view model's state holders and handlers in
 * as screen parameters. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so relation-submit events reach the view model only while it is alive.
 * A bitmap from the screen is saved to the album at most once per activity instance, tracked by an
 * in-memory flag.
 */
package com.welvidor.natives.ivp.mainpage.mine.inviteregister

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.core.ToastUtil
import app.core2.AppNavigator
import event.InviteRelationSubmitEvent as UploadRelationEvent
import app.image.ImageLoader
import app.mine.invite.InviteBaseActivity
import app.mine.invite.InviteRegisterScreen
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class InviteRegisterActivity : InviteBaseActivity() {

    private val viewModel by viewModels<InviteRegisterViewModel>()
    /**
     * Plain field, not written to the saved-state Bundle, so it resets to false whenever the
     * activity is recreated.
     */
    private var saved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        setContent {
            InviteRegisterScreen(
                onNavBack = { finish() },
                pageInfoState = viewModel.inviteInfo,
                onSwitchTab = viewModel::setTab,
                tabStateFlow = viewModel.tabState,
                totalIncomeState = viewModel.totalIncome,
                incomeListUiState = viewModel.pagedIncome,
                onObtainPrize = viewModel::claimReward,
                onSearchUser = viewModel::search,
                summaryState = viewModel.userSummary,
                userListUiState = viewModel.pagedUsers,
                onLoadMoreIncome = { viewModel.loadMoreIncome() },
                onLoadMoreUser = { viewModel.loadMoreUsers() },
                onSaveToGallery = { bitmap -> callSaveBitmap(bitmap) },
                onNavWebPage = { url -> AppNavigator.openX5WebPage(this, url);  },
            )
        }
    }

    private fun callSaveBitmap(bitmap: Bitmap) {
        // Once a save has completed, later taps only show the toast and write nothing.
        if (saved) {
            ToastUtil.showShortToast("已保存到相册")
        } else {
            checkStoragePermission {
                ImageLoader.saveToAlbum(this, bitmap) {
                    // Set only when saveToAlbum invokes its callback, so repeated taps before then
                    // can start more saves.
                    saved = true
                    ToastUtil.showShortToast("已保存到相册")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Default thread mode, so the handler runs on whichever thread posts the event.
     */
    @Subscribe
    fun onUploadRelationSuccess(event: UploadRelationEvent) {
        viewModel.markUserInvited(event.userId)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteRegisterActivity::class.java))
        }
    }
}
