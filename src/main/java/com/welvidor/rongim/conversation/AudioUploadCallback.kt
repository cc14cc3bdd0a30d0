/*
 * Reacts to a voice clip upload for a ConversationFragment. On success it builds an access URL for
 * the fragment's user and sends it as a voice message, and both success and error clear the input
 * view's uploading state.
 */
package com.welvidor.rongim.conversation

import androidx.lifecycle.lifecycleScope
import app.core.Logger2
import app.core.ToastUtil
import cos.storage.CosUploader
import kotlinx.coroutines.launch

class AudioUploadCallback(
    private val uploader: CosUploader,
    private val fragment: ConversationFragment,
) : CosUploader.UploadCallback {

    override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
        val fastUrl = uploader.buildAccessUrl(accessUrl, fragment.userId)
        Logger2.e("upload audio com.welvidor.natives.ivp.common.http.success: $accessUrl, fast url: $fastUrl")
        fragment.binding.inputView.clearUploading()
        fragment.viewModel.sendVoiceMessage(fastUrl, fragment.voiceDuration)
    }

    override fun onProgress(progress: Int) {

    }

    override fun onError() {
        Logger2.e("upload audio failed.")
        fragment.binding.inputView.clearUploading()
        // The toast is launched in the fragment's lifecycleScope, so it does not run once that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch { ToastUtil.showShortToast("上传失败，请重试") }
    }
}
