/*
 * Lists the user's videos and lets them pick a local video, upload its first frame as a cover and
 * then the video itself through CosUploader, and register the result with VideoUploadViewModel.
 * The activity observes the view model's LiveData flags and resets each one-shot flag after acting
 * on it. The adapter is positional: index 0 holds a LoadMore item while the count is under the
 * view model's limit, and a new upload is inserted at index 1, which the upload code later reads
 * back by position. The credential observer must initialise cosManager before any uploadFile call.
 */
package com.welvidor.natives.ivp.video

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.luck.picture.lib.basic.PictureSelector
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.natives.ivp.R
import app.base.BaseRechargeActivity
import app.core.Logger2
import app.core.ToastUtil
import app.core2.DialogUtil
import app.core2.PictureSelectorLauncher
import app.databinding2.ActivityVideoBinding
import app.image.ImageLoader
import app.shared.LoadState
import app.ivp.UserSession
import com.welvidor.natives.ivp.video.ReviewStatus
import app.widget.ListDialog
import cos.storage.CosUploader
import cos.storage.ShortVideoBucket
import kotlinx.coroutines.launch
import java.io.File

class VideoListActivity : BaseRechargeActivity() {
    private val helper = ShortVideoBucket()
    private val navigator = PictureSelectorLauncher()
    private lateinit var videoViewModel: VideoUploadViewModel
    private lateinit var binding: ActivityVideoBinding
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var cosManager: CosUploader
    /**
     * Id of the last clicked video, read later by the delete confirmation; stays 0 until a click.
     */
    private var selectedVideoId = 0
    /**
     * True from a valid pick until the upload finishes, fails or cover extraction throws; blocks a
     * new pick and playback meanwhile.
     */
    private var uploading = false
    /**
     * Count of Video items in the adapter, kept in step with each add and remove so
     * isTopNumReached can decide whether LoadMore belongs at index 0.
     */
    private var videoCount = 0

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        videoViewModel = ViewModelProvider(this).get(VideoUploadViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = videoViewModel

        setupRecyclerView()

        videoViewModel.loadState.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> showLoading()
                LoadState.FINISHED -> hideLoading()
                // A load error shows a toast and closes the screen.
                LoadState.ERROR -> {
                    ToastUtil.showResToast(R.string.imi_toast_common_net_error)
                    finish()
                }
                else -> {
                }
            }
        }

        cosManager = CosUploader(this, UserSession.currentUserId())
        videoViewModel.credential.observe(this) { data -> cosManager.initService(data) }

        // Each flag is reset after handling so the stored true value does not fire the dialog
        // again when the observer is reattached.
        videoViewModel.sizeExceeded.observe(this) {
            if (it) {
                showTooLargeMessage()
                videoViewModel.resetSizeExceeded()
            }
        }

        videoViewModel.published.observe(this) {
            if (it) {
                showDeleteConfirm()
                videoViewModel.resetPublished()
            }
        }

        videoViewModel.uploadFinished.observe(this) {
            if (it) {
                uploading = false
                videoViewModel.resetUploadFinished()
                // Once the limit is reached after an upload, the item at index 0 (LoadMore) is
                // dropped.
                if (videoViewModel.isTopNumReached(videoCount)) {
                    videoAdapter.remove(0)
                }
            }
        }

        videoViewModel.deleteSucceeded.observe(this) {
            if (it) {
                removeCurrentVideo()
                videoViewModel.resetDeleteSucceeded()
            }
        }

        videoViewModel.errorMessage.observe(this) {
            showUploadError(it)
            // The failed item is the new upload: the first video that has no id yet.
            videoAdapter.data.filterIsInstance<VideoUiModel.Video>().firstOrNull { v -> v.id == 0 }?.let(::removeUploadingVideo)
        }

        // A true value opens the source dialog, stops refreshing and shows the list even if it was
        // empty.
        videoViewModel.progress.observe(this) { bottomSheetVisible ->
            if (bottomSheetVisible) {
                showSourceDialog()
                videoViewModel.stopRefreshing()
                binding.recyclerView.visibility = View.VISIBLE
                binding.nonVideoLayout.visibility = View.GONE
            }
        }
    }

    private fun setupRecyclerView() {
        videoAdapter = VideoAdapter()
        binding.recyclerView.run {
            adapter = this@VideoListActivity.videoAdapter
            // Change animations are off so the frequent notifyItemChanged calls during upload
            // progress redraw the row without cross-fading.
            setAnimation(null)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        videoAdapter.setListener(object : VideoAdapter.VideoAdapterListener {
            override fun onItemClick(position: Int) {
                // The id is kept so the delete confirmation shown after publishing targets this
                // video.
                val video = videoAdapter.data[position] as VideoUiModel.Video
                selectedVideoId = video.id
                videoViewModel.publishIfReviewed(video)
            }

            override fun onVideoClick(accessUrl: String) {
                if (!uploading) {
                    VideoPlayActivity.start(context, accessUrl)
                }
            }

            override fun onAddClick() {
                showSourceDialog()
            }
        })

        // Example: three videos under the limit give the adapter [LoadMore, v1, v2, v3] and
        // videoCount 3.
        videoViewModel.videos.observe(this) { items ->
            binding.nonVideoLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            videoAdapter.appendAll(ArrayList<VideoUiModel>(items))
            videoCount = items.size
            if (!videoViewModel.isTopNumReached(videoCount)) {
                videoAdapter.add(0, VideoUiModel.LoadMore())
            }
        }
    }

    /**
     * Removes every Video whose id matches selectedVideoId, decrementing videoCount once per
     * match, then restores LoadMore if the count fell below the limit.
     */
    private fun removeCurrentVideo() {
        val iterator = videoAdapter.data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is VideoUiModel.Video && item.id == selectedVideoId) {
                iterator.remove()
                videoCount--
            }
        }
        videoAdapter.notifyDataSetChanged()
        if (!videoViewModel.isTopNumReached(videoCount) && videoAdapter.data[0] is VideoUiModel.Video) {
            videoAdapter.add(0, VideoUiModel.LoadMore())
        }
    }

    /**
     * Cancels any running transfer when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cosManager.cancelUpload()
    }

    private fun showDeleteConfirm() {
        DialogUtil.showConfirm(
            context,
            "是否需要删除当前视频？",
            R.string.delete,
            R.string.imi_common_button_cancel
        ) { _, _ ->
            videoViewModel.deleteVideo(selectedVideoId)
        }
    }

    private fun showUploadError(message: String) {
        DialogUtil.showMessage(context, "上传失败", message, R.string.imi_common_button_ok)
    }

    private fun showTooLargeMessage() {
        val max = videoViewModel.getMaxSizeMb()
        DialogUtil.showAlert(
            context,
            "当前视频或图片过大，请选取小于${max}M的视频或图片。",
            R.string.imi_common_button_ok
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
    }

    private fun showSourceDialog() {
        // Only one upload at a time: the dialog does not open while uploading.
        if (uploading) return
        ListDialog.Builder(context)
            .addItem("选择本地视频")
            .addItem("取消")
            .setOnItemClickListener { dialog, _, position, _ ->
                when (position) {
                    // Position 1 (cancel) falls through and only dismisses the dialog.
                    0 -> navigator.openVideoPicker(this@VideoListActivity, REQUEST_PICK_VIDEO)
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == Activity.RESULT_OK) {
            // A missing intent or selection list ends handling; only the first selected item is
            // used.
            val result = PictureSelector.obtainSelectorList(data ?: return) ?: return
            val path = result[0].realPath

            if (videoViewModel.isFileSizeValid(path)) {
                // The placeholder must be added before uploadCover, because uploadVideoToCos reads
                // the item at index 1.
                uploading = true
                addUploadingVideo(path!!)
                uploadCover(path)
            }
        }
    }

    private fun addUploadingVideo(path: String) {
        val item = VideoUiModel.Video(
            path = path,
            status = ReviewStatus.UPLOADING
        )
        // Index 1 places the new video right after the LoadMore item at index 0.
        videoAdapter.add(1, item)
        videoCount++
    }

    private fun uploadCover(path: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // Takes the frame at time 0 as the cover image.
            val bitmap = retriever.getFrameAtTime(0)
            if (bitmap == null) {
                // Without a frame the video is still uploaded, with an empty cover URL.
                uploadVideoToCos(path, "")
            } else {
                val coverFileName = "video_cover_${System.currentTimeMillis()}.png"
                ImageLoader.saveBitmap(this, bitmap, coverFileName)
                // This path must match where ImageLoader.saveBitmap stores the file, the external
                // cache directory plus the file name.
                val coverPath = context.applicationContext.externalCacheDir.toString() + File.separator + coverFileName
                cosManager.uploadFile(
                    coverPath, helper.bucketName(), WMMediaType.VIDEO,
                    object : CosUploader.UploadCallback {
                        // The cover URL is passed on; a cover failure below still uploads the
                        // video with an empty cover.
                        override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                            uploadVideoToCos(path, accessUrl)
                        }

                        override fun onError() {
                            uploadVideoToCos(path, "")
                        }

                        override fun onProgress(progress: Int) {
                            // cover progress
                        }
                    }
                )
            }
        } catch (e: Exception) {
            // Any failure reading the file resets uploading and removes the placeholder at index 1
            // if it is a Video.
            Logger2.error(e.message)
            uploading = false
            (videoAdapter.data.getOrNull(1) as? VideoUiModel.Video)?.let { removeUploadingVideo(it) }
        }
    }

    /**
     * Uses identity (===), so only this exact instance is removed; nothing changes if it is
     * already gone, otherwise the count drops and LoadMore is restored when under the limit and
     * absent.
     */
    private fun removeUploadingVideo(video: VideoUiModel.Video) {
        if (videoAdapter.data.removeAll { it === video }) {
            videoCount--
            videoAdapter.notifyDataSetChanged()
            if (!videoViewModel.isTopNumReached(videoCount) && videoAdapter.data.firstOrNull() !is VideoUiModel.LoadMore) {
                videoAdapter.add(0, VideoUiModel.LoadMore())
            }
        }
    }

    private fun uploadVideoToCos(path: String, cover: String) {
        // The item is captured once so the callbacks update this same object's fields.
        val video = videoAdapter.data[1] as VideoUiModel.Video

        cosManager.uploadFile(path, helper.bucketName(), WMMediaType.VIDEO,
            object : CosUploader.UploadCallback {
                // The item moves to REVIEWING with progress cleared, and uploadVideo registers it;
                // the uploadFinished observer later clears uploading.
                override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                    video.accessUrl = accessUrl
                    video.progress = 0
                    video.status = ReviewStatus.REVIEWING
                    // lifecycleScope runs on the main dispatcher, so adapter notifications happen
                    // on the UI thread whatever thread the callback arrives on.
                    lifecycleScope.launch {
                        videoAdapter.notifyItemChanged(1)
                    }
                    videoViewModel.uploadVideo(accessUrl, cover, path)
                }

                // A failed video upload clears the flag and takes the placeholder out of the list.
                override fun onError() {
                    uploading = false
                    lifecycleScope.launch {
                        removeUploadingVideo(video)
                    }
                }

                override fun onProgress(progress: Int) {
                    video.progress = progress
                    lifecycleScope.launch {
                        videoAdapter.notifyItemChanged(1)
                    }
                }
            })
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        const val REQUEST_PICK_VIDEO = 6000

        fun startVideoList(context: Context) {
            val starter = Intent(context, VideoListActivity::class.java)
            context.startActivity(starter)
        }
    }
}
