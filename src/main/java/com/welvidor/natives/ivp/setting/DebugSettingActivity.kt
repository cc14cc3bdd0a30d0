/*
 * Hosts a debug menu: the composable page renders the view model's menu items and reports each
 * click by item id, which the when block maps to a mode toggle or a screen launch. The ids 1 to 4
 * handled here must match the ids the view model puts into its list, and unknown ids are ignored.
 */
package com.welvidor.natives.ivp.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.welvidor.ivp.login.info.RegisterInfoActivity
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.im.RongIMGlobalManager
import app.setting.about.DebugSettingPage
import app.setting.about.SettingBaseActivity

/**
 * 测试页面
 */
@AndroidEntryPoint
class DebugSettingActivity : SettingBaseActivity() {

    /**
     * Hilt sets this during super.onCreate, so it is ready before any click handler can run.
     */
    @Inject
    lateinit var rongIMGlobalManager: RongIMGlobalManager

    /**
     * viewModels() scopes the instance to this activity, so the menu state survives configuration
     * changes.
     */
    private val viewModel: DebugSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DebugSettingPage(
                menuItems = viewModel.menuItems,
                onMenuClick = { id ->
                    when (id) {
                        1 -> {
                            // 测试/正式
                            viewModel.toggleTestMode()
                            // The IM connection is dropped after the mode flips, alongside the
                            // logout and return to login that the view model performs.
                            rongIMGlobalManager.disconnect(applicationContext)
                        }
                        2 -> viewModel.toggleAuditMode()
                        3 -> RegisterInfoActivity.launch(this)
                        4 -> InviteRelationActivity.start(this, "1334413")
                    }
                },
            )
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, DebugSettingActivity::class.java))
        }
    }
}
