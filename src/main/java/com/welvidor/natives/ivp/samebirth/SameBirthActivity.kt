/*
 * Shows a same-birthday match screen in Compose, driven by SameBirthViewModel. The composable
 * reads the view model's loading, matchResult and showIMNotReadyDialog values. onCreate observes
 * one-shot events for the birthday picker, the match-count limit and a sent match message. Each
 * event is consumed through getContentIfNotHandled, so an event already handled does nothing when
 * delivered again. The greet button checks the RongIM connection before asking the view model to
 * send, and a successful send swaps this screen for the conversation.
 */
package com.welvidor.natives.ivp.samebirth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import lr.SameBirthActivityBase as BaseActivity
import app.image.ImageLoader
import app.match.MatchDisplayData
import app.profile.showBirthdayPicker
import app.core2.DialogUtil
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.conversation.ConversationActivity
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongIMClient

/**
 * 同生缘: matches the user with someone born on the same day. Without a birthday the birthday
 * picker is offered first; saying hello sends the match message and opens the conversation.
 */
@AndroidEntryPoint
class SameBirthActivity : BaseActivity() {

    private val viewModel: SameBirthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SameBirthScreen() }
        viewModel.showSetBirthDialogEvent.observe(this) {
            if (it.getContentIfNotHandled() == true) {
                // A chosen date goes to updateBirthDate. Cancelling the picker finishes the
                // activity.
                showBirthdayPicker(this, { date -> viewModel.updateBirthDate(date) }, { finish() })
            }
        }
        viewModel.showMatchCountLimitedDialogEvent.observe(this) {
            if (it.getContentIfNotHandled() == true) {
                // Confirming the limit alert finishes the activity, so the screen closes once the
                // limit is reached.
                DialogUtil.showAlert(this, getString(R.string.same_birth_limit), android.R.string.ok) { _, _ -> finish() }
            }
        }
        viewModel.sendMatchSuccessMessageSuccessEvent.observe(this) {
            // Only a non-null user opens the conversation. This screen then finishes, so going
            // back from the conversation skips it.
            it.getContentIfNotHandled()?.let { imUser ->
                ConversationActivity.launch(this, imUser)
                finish()
            }
        }
    }

    /** Says hello to the matched user once the IM is connected. */
    private fun greet(match: MatchDisplayData) {
        val status = RongIMClient.getInstance().currentConnectionStatus
        // Any status other than CONNECTED, connecting included, shows the not-ready dialog and
        // sends nothing.
        if (status != IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            viewModel.showIMNotReadyDialog()
            return
        }
        viewModel.sendMatchSuccessMessage(match.otherUserId)
    }

    @Composable
    private fun SameBirthScreen() {
        // match is read at each composition, and the greet button's lambda captures the value from
        // that composition.
        val match = viewModel.matchResult.value
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Branch order matters: while loading, the spinner shows even if a match is already
            // set. When not loading and no match exists, the none text shows.
            when {
                viewModel.loading.value -> {
                    CircularProgressIndicator()
                    Spacer(Modifier.height(16.dp))
                    Text(getString(R.string.same_birth_matching))
                }
                match != null -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Avatar(match.myAvatar)
                        Spacer(Modifier.size(24.dp))
                        Avatar(match.otherAvatar)
                    }
                    Spacer(Modifier.height(16.dp))
                    Text("${match.myNickname} & ${match.otherNickname}", fontSize = 18.sp)
                    Text(getString(R.string.same_birth_birthday, match.birthday), fontSize = 14.sp)
                    Spacer(Modifier.height(24.dp))
                    Button(onClick = { greet(match) }) { Text(getString(R.string.same_birth_greet)) }
                }
                else -> Text(getString(R.string.same_birth_none))
            }
        }
        // Both the dismiss request and the OK button set the flag to false, so the dialog closes
        // either way.
        if (viewModel.showIMNotReadyDialog.value) {
            AlertDialog(
                onDismissRequest = { viewModel.showIMNotReadyDialog.value = false },
                text = { Text(getString(R.string.same_birth_im_not_ready)) },
                confirmButton = {
                    TextButton(onClick = { viewModel.showIMNotReadyDialog.value = false }) {
                        Text(getString(android.R.string.ok))
                    }
                },
            )
        }
    }

    @Composable
    private fun Avatar(url: String) {
        // factory creates a center-cropped ImageView, and update loads url into it through
        // ImageLoader.
        AndroidView(
            factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
            modifier = Modifier.size(72.dp),
            update = { ImageLoader.loadImage(it.context, it, url) },
        )
    }

    companion object {
        /**
         * No extras are passed, so nothing shown depends on the caller.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SameBirthActivity::class.java))
        }
    }
}
