/*
 * Shows the feedback form inside a settings scaffold, passing the user id, a view model and
 * callbacks for copying the support QQ number and going back. The activity finishes either from
 * the back callback or when the view model's close event emits true. The start helper puts the
 * user id into the intent extras before launching.
 */
package com.welvidor.natives.ivp.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.welvidor.natives.ivp.R
import dn.SettingScaffold
import app.core.ClipboardUtils
import app.core.ToastUtil
import app.base.BaseActivity
import app.ivp.UserSession
import feedback.FeedbackViewModel

class FeedbackActivity : BaseActivity() {

    private lateinit var viewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        setContent {
            SettingScaffold {
                FeedbackPage(
                    uid = getUid(),
                    viewModel = viewModel,
                    onCopyQq = { copyServiceQq() },
                    onBack = { finish() },
                )
            }
        }

        viewModel.closeEvent().observe(this) { result ->
            if (result == true) {
                finish()
            }
        }
    }

    private fun copyServiceQq() {
        ClipboardUtils.copyText(
            this, getString(R.string.service_qq), successAction = {
                ToastUtil.showShortToast("客服QQ号已复制到剪贴板")
            }
        )
    }

    companion object {

        fun start(context: Context) {
            val starter = Intent(context, FeedbackActivity::class.java)
            // The view model reads the user's id from its saved state, which the intent's extras fill.
            starter.putExtra("userId", UserSession.getUserId())
            context.startActivity(starter)
        }
    }
}
