/*
 * Drives the sending of one media message around its upload. Progress sends a prefix message for
 * messageId, success sends the final message with the uploaded URL, and failure shows a toast and
 * updates the message's media state. Every view-model call is launched in the fragment's
 * lifecycleScope.
 */
package com.welvidor.rongim.conversation

import androidx.lifecycle.lifecycleScope
import app.core.ToastUtil
import com.welvidor.ivp.core.api.model.MessagePrefix
import cos.storage.CosUploader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class UploadCallback(
    private val progressSent: Ref.BooleanRef,
    private val fragment: ConversationFragment,
    private val messageId: String,
    private val prefix: MessagePrefix,
    private val type: Int,
    private val duration: Int,
) : CosUploader.UploadCallback {
    override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
        fragment.lifecycleScope.launch {
            // accessUrl is sent exactly as the upload returned it, with no access URL built first.
            fragment.viewModel.sendAudioMessage(
                url = accessUrl,
                duration = duration,
                type = type,
                messageId = messageId
            )
        }
    }

    override fun onProgress(progress: Int) {
        // The prefix message is sent only once, on the first progress report
        if (!progressSent.element) {
            progressSent.element = true
            fragment.lifecycleScope.launch {
                fragment.viewModel.sendPrefixMessage(
                    messageId = messageId,
                    prefix = prefix,
                    type = type
                )
            }
        }
    }

    override fun onError() {
        fragment.lifecycleScope.launch {
            ToastUtil.showShortToast("上传失败，请重试")
            fragment.viewModel.updateMediaState(messageId, type, true)
        }
    }
}
