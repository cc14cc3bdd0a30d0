/*
 * Takes an image or video chosen in the media picker, prepares it and hands it to a subclass for
 * upload, then updates the matching chat row when upload state comes back. openMediaPicker starts
 * the picker, and onActivityResult receives the pick. Images are compressed in a coroutine first,
 * while videos go straight on with their duration. uploadMedia loads a credential through the
 * ViewModel, creates or reuses the shared CosUploader and calls doUpload. updateMessageState later
 * finds the row by URL and either removes it and calls a failure hook, or marks it uploaded.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.Logger2
import app.core.VideoFrameUtils
import app.core2.PictureSelectorLauncher
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import id.zelory.compressor.constraint.resolution
import app.ivp.UploadMediaViewModel
import app.picker.MediaPicker
import com.alibaba.android.arouter.launcher.ARouter
import app.ivp.UserSession
import com.luck.picture.lib.basic.PictureSelector
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.rongim.conversation.ConversationAdapter
import com.welvidor.rongim.conversation.MessageUiModel
import com.welvidor.rongim.message.MediaState
import cos.storage.CosUploader
import kotlinx.coroutines.launch
import java.io.File

abstract class BaseMediaFragment : PermissionFragment() {

    /**
     * The CosUploader shared by every upload; it is created once by initProgressDialog and given a
     * fresh credential before each upload.
     */
    protected var progressDialog: CosUploader? = null
    protected var sourcePath: String = ""
    protected var position: Int = 0

    protected var mediaPlayer: MediaPlayer? = null
    protected var playingIndex: Int = -1
    protected var leftAnimation: AnimationDrawable? = null
    protected var rightAnimation: AnimationDrawable? = null
    protected var currentUrl: String = ""

    /**
     * Used both to launch the picker and to read the selected media type back from the result
     * intent.
     */
    private val mediaPicker: MediaPicker = PictureSelectorLauncher()
    
    // 管理上传凭证的 ViewModel
    private val viewModel: UploadMediaViewModel by lazy {
        // Scoped to this fragment and created on first access.
        ViewModelProvider(this)[UploadMediaViewModel::class.java]
    }

    /**
     * Keeps an existing uploader on later calls; requireContext throws if the fragment is not
     * attached.
     */
    protected fun initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CosUploader(requireContext(), UserSession.getUserId())
        }
    }

    /**
     * Called after the failed row has already been removed from the adapter; by default it does
     * nothing.
     */
    open fun onVideoMessageFailed(videoUiModel: MessageUiModel.Video) {}

    open fun onImageMessageFailed(imageUiModel: MessageUiModel.IMAGE) {}

    protected fun playVideo(url: String) {
        // Started through the host activity with request code 1000, which onActivityResult here
        // does not handle.
        ARouter.getInstance()
            .build("/sdk/activity/video_play")
            .withString("video_url", url)
            .withBoolean("count_duration", true)
            .navigation(activity, 1000)
    }

    private fun updateImageMessage(adapter: ConversationAdapter, state: MediaState) {
        // Only the first image row whose url equals the state's accessUrl is updated.
        val pos = adapter.data.indexOfFirst {
            it is MessageUiModel.IMAGE && it.url == state.accessUrl
        }
        // Returns silently when no image row has that URL.
        if (pos < 0 || adapter.data.size <= pos) {
            return
        }

        val data = adapter.data[pos] as MessageUiModel.IMAGE
        if (state.fail) {
            // The row is removed before the hook runs, so the hook gets a model that is no longer
            // in the list.
            adapter.remove(pos)
            onImageMessageFailed(data)
        } else {
            // On success the uploading flag is cleared and the fee copied, then only that row is
            // redrawn.
            data.uploading = false
            data.fee = state.fee
            adapter.notifyItemChanged(pos)
        }
    }

    protected fun updateMessageState(adapter: ConversationAdapter, mediaState: MediaState) {
        // Any state that is not an image is treated as a video.
        if (mediaState.isImage) {
            updateImageMessage(adapter, mediaState)
        } else {
            updateVideoMessage(adapter, mediaState)
        }
    }

    /**
     * Works like updateImageMessage, but for Video rows.
     */
    private fun updateVideoMessage(adapter: ConversationAdapter, state: MediaState) {
        val pos = adapter.data.indexOfFirst {
            it is MessageUiModel.Video && it.url == state.accessUrl
        }
        if (pos < 0 || adapter.data.size <= pos) {
            return
        }

        val data = adapter.data[pos] as MessageUiModel.Video
        if (state.fail) {
            adapter.remove(pos)
            onVideoMessageFailed(data)
        } else {
            data.uploading = false
            data.fee = state.fee
            adapter.notifyItemChanged(pos)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger2.i("request: $requestCode, result: $resultCode, data: $data")

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            MEDIA_PICK_REQUEST_CODE -> {
                if (data == null) {
                    Logger2.e("media pick result data is null")
                    return
                }

                val mediaType = mediaPicker.getSelectedMediaType(data)
                // Only the first selected entry is used.
                val localPath = PictureSelector.obtainSelectorList(data)[0].realPath
                // 2 表示选择的是图片
                if (mediaType == 2) {
                    // Compression suspends, so it runs in a lifecycle-bound coroutine and the
                    // upload starts only after it finishes.
                    lifecycleScope.launch {
                        val compressedImage = Compressor.compress(requireContext(), File(localPath)) {
                            // Limits the image to 1440x1440 and 2 * 1024 * 1024 = 2,097,152 bytes.
                            resolution(1440, 1440)
                            size(2 * 1024 * 1024L)
                        }
                        uploadMedia(
                            compressedImage.absolutePath,
                            WMMediaType.IMAGE,
                            MessagePrefix.IMAGE,
                            0,
                            2
                        )
                    }
                } else {
                    // Videos are uploaded uncompressed, with their duration in seconds and mode 3.
                    uploadMedia(localPath, WMMediaType.VIDEO, MessagePrefix.VIDEO, VideoFrameUtils.getDurationSeconds(localPath), 3)
                }
            }
        }
    }

    protected fun openMediaPicker() {
        // The result returns to onActivityResult under request code 6000.
        mediaPicker.openAllMediaFragment(this, MEDIA_PICK_REQUEST_CODE)
    }

    private fun uploadMedia(path: String, mediaType: WMMediaType, prefix: MessagePrefix, duration: Int, mode: Int) {
        // 通过 ViewModel 获取上传凭证
        viewModel.loadCredential { credential ->
            initProgressDialog()
            progressDialog?.initService(credential)
            // bucketName!! throws if the credential has no bucket name.
            doUpload(progressDialog, path, credential.bucketName!!, mediaType, prefix, duration, mode)
        }
    }

    /**
     * Subclasses perform the upload; mode is passed through as 2 for images and 3 for videos.
     */
    protected abstract fun doUpload(
        progressDialog: CosUploader?,
        path: String,
        bucketName: String,
        mediaType: WMMediaType,
        prefix: MessagePrefix,
        duration: Int,
        mode: Int
    )

    companion object {

        // The only request code that onActivityResult acts on.
        private const val MEDIA_PICK_REQUEST_CODE = 6000
    }
}
