/*
 * Runs a screen for composing a status post from text, gallery media and one voice clip, each
 * uploaded to COS before the post is sent. onCreate wires the publish-success observer, the
 * gallery adapter, the text counter, the credential fetch that creates and initialises the
 * CosUploader, and the record button. Picked media flows through onActivityResult, onMediaPicked
 * and uploadMedia, whose callbacks add a grid placeholder and then a TempMediaInfo. A held record
 * button drives the recorder, the seconds timer and uploadAudio. The shared uploading flag blocks
 * publishing and recording, and onDestroy deletes uploaded objects unless publishing succeeded.
 */
package com.welvidor.natives.ivp.statepublish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseRechargeActivity
import app.core.Logger2
import core.SocialStateActionListener as RcdUtil
import app.core.StorageUtils
import app.core.ToastUtil
import app.core.VideoFrameUtils
import app.core2.AppNavigator
import app.core2.PictureSelectorLauncher
import app.databinding2.ActivityStatePublishBinding
import app.poster.CustomAlertDialog
import app.gallery.GalleryAdapter
import app.gallery.PublishViewModel
import app.picker.MediaPicker
import app.profile.MediaItem
import app.profile.MediaType
import app.profile.OnMediaClickListener
import app.ivp.UploadMediaViewModel
import app.ivp.UserSession
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.luck.picture.lib.basic.PictureSelector
import com.welvidor.ivp.core.api.model.TempMediaInfo
import com.welvidor.ivp.core.api.model.UploadAudio
import com.welvidor.ivp.core.api.model.UploadMediaInfo
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.natives.ivp.R
import cos.storage.CosUploader
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.resolution
import kotlinx.coroutines.launch
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the grid items, the uploaded media list and the audio result in step; they are changed on
 * the UI thread through runOnUiThread.
 */
class StatePublishActivity : BaseRechargeActivity() {
    private val viewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }
    private val publishViewModel: PublishViewModel by lazy { viewModelProvider.get(PublishViewModel::class.java) }
    private val profileViewModel: UploadMediaViewModel by lazy { viewModelProvider.get(UploadMediaViewModel::class.java) }
    private lateinit var binding: ActivityStatePublishBinding
    private lateinit var recorderUtil: RcdUtil
    /**
     * Seconds timer for the current recording; it is replaced on each start and cancelled on
     * finish, reset and destroy.
     */
    private var timer: Timer? = null
    /**
     * Whole seconds recorded so far, counted only by timer ticks.
     */
    private var time: Int = 0
    private lateinit var cosManager: CosUploader
    private lateinit var adapter: GalleryAdapter
    private var uploadAudio: UploadAudio? = null
    /**
     * Only uploads that succeeded land here, so this is exactly what publish sends and what
     * removeMedia deletes from COS.
     */
    private var mediaInfoList: ArrayList<TempMediaInfo> = arrayListOf()
    private var canRecord = false
    /**
     * True while any audio or media upload is running; it blocks both publishing and recording.
     */
    private var uploading = false
    /**
     * Counts media uploads still running, so the flag stays set until the last one ends.
     */
    private val pendingUploads = AtomicInteger(0)
    /**
     * Set only on the publish-success event; onDestroy reads it to keep the uploaded objects.
     */
    private var publishfinish = false
    /**
     * Number of successful media uploads; each new grid item stores the current value as its
     * index, and clearMediaUploading matches on it.
     */
    private var photoCount = 0
    /**
     * Y of the ACTION_DOWN, used as the base for offset during ACTION_MOVE.
     */
    private var mDownY = 0
    private var offset = 0
    private val pictureSelectorLauncher: MediaPicker = PictureSelectorLauncher()

    companion object {
        const val REQUEST_PICK_MEDIA = 1001
        // Grid capacity including the add button; addMedia drops the button when the grid holds
        // this many items.
        const val MAX_MEDIA_COUNT = 9
        // Compared with the picker's reported media type and sent in UploadMediaInfo.
        const val MEDIA_TYPE_IMAGE = 2
        const val MEDIA_TYPE_VIDEO = 3
        // The timer ends the recording by itself when time reaches this value.
        const val MAX_RECORD_SECONDS = 60

        fun start(context: Context) {
            context.startActivity(
                Intent(context, StatePublishActivity::class.java)
            )
        }
    }

    override fun setContentViewByDataBinding() {
        // Must run before onCreate reads binding just after super.onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_state_publish)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rootView.setOnClickListener {
            hideInput()
        }
        recorderUtil = RcdUtil(context, "audio_temp_voice")
        setupClicks()

        // 发布成功事件
        publishViewModel.publishSuccessEvent.observe(this) {
            // The event wrapper returns its content only once, and the comparison with true also
            // treats null as not handled.
            if (it.getContentIfNotHandled() == true) {
                publishfinish = true
                setResult(RESULT_OK)
                finish()
            }
        }
        // The adapter must exist before any pick result arrives, because uploadMedia callbacks
        // write into it.
        initAdapter()

        publishTextConfig()
        // Creates cosManager, which onDestroy, removeMedia and every upload use without a null
        // check.
        observeCredential()

        initRecordEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tick task so it cannot post to a destroyed activity.
        timer?.cancel()
        cosManager.apply {
            cancelUpload()
            if (!publishfinish) {
                // Objects uploaded for a post that was never published are removed from storage.
                deleteAllObjects()
            }
        }
    }

    private fun initRecordEvent() {
        // Without the permission, the first tap only asks for it; once granted, the button swaps
        // to the touch handler.
        if (!hasAudioPermissionGranted(context)) {
            binding.recordMediaButton.setOnClickListener {
                checkAudioPermission {
                    setRecordButtonOnTouchListener()
                }
            }
        } else {
            setRecordButtonOnTouchListener()
        }
    }

    private fun setupClicks() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.publishStatus.setOnClickListener {
            // An upload still running comes first, then a missing phone number; only then is the
            // trimmed text sent with the media and audio.
            if (uploading) {
                showUploadingToast()
                return@setOnClickListener
            }
            if (UserSession.info().mobileNo.isNullOrEmpty()) {
                showBindPhoneDialog()
                return@setOnClickListener
            }
            val text = binding.publishText.text
            publishViewModel.publish(text.trim().toString(), mediaInfoList, uploadAudio)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setRecordButtonOnTouchListener() {
        // Clears the permission-request click so that only touch events drive recording from now
        // on.
        binding.recordMediaButton.setOnClickListener(null)
        binding.recordMediaButton.setOnTouchListener { _, event ->
            if (uploading) {
                showUploadingToast()
            } else {
                onRecordEvent(event)
            }
            // Consumes every event so the button receives the whole DOWN to UP sequence; while
            // uploading, each event only shows the toast.
            true
        }
    }

    private fun showUploadingToast() {
        ToastUtil.showShortToast("正在上传资源，请稍候")
    }

    private fun publishTextConfig() {
        binding.publishText.setOnClickListener {
            binding.publishText.isCursorVisible = true
        }
        binding.publishText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val editCounts = editable.length.toString()
                    // Shows length against 140, for example "12/140"; this watcher does not
                    // enforce the limit.
                    binding.numberInputTextView.text =
                        "$editCounts/140"
                }
            }
        })
    }

    private fun hideInput() {
        KeyboardUtil.hideKeyboard(binding.publishText)
        binding.publishText.isCursorVisible = false
    }

    private fun observeCredential() {
        cosManager = CosUploader(this, UserSession.userId())
        profileViewModel.credential.observe(this) { credential ->
            cosManager.initService(credential)
            // Recording is offered only after a credential arrives and the uploader is
            // initialised.
            binding.recordIconLayout.visibility = View.VISIBLE
        }
        profileViewModel.fetchCredential(null)
    }

    private fun initAdapter() {
        adapter = GalleryAdapter()
        binding.mediaGallery.adapter = adapter
        adapter.apply {
            // The grid starts with a single ADD item, so the first position is the add button.
            append(MediaItem())
            setItemClickListener { _, position ->
                if (adapter.items[position].type == MediaType.ADD) {
                    pictureSelectorLauncher.openGalleryByFlag(
                        this@StatePublishActivity,
                        REQUEST_PICK_MEDIA,
                        position > 0
                    )
                }
            }
            setOnItemClickListener(object :
                OnMediaClickListener {
                override fun onMediaClick(position: Int, media: MediaItem) {
                    removeMedia(media)
                }
            })
        }
    }

    private fun removeMedia(media: MediaItem) {
        // After remove(), nextIndex() equals the index the removed item had, which is the position
        // to report to the adapter.
        val iterator = adapter.data.listIterator()
        while (iterator.hasNext()) {
            if (iterator.next().localPath == media.localPath) {
                iterator.remove()
                adapter.notifyItemRemoved(iterator.nextIndex())
                break
            }
        }
        // An item whose upload never succeeded has no entry here, so nothing is deleted from COS
        // for it.
        val cacheIterator = mediaInfoList.iterator()
        while (cacheIterator.hasNext()) {
            val it = cacheIterator.next()
            if (it.localPath == media.localPath) {
                cacheIterator.remove()
                cosManager.deleteObject(it.bucketName, it.cosPath)
                break
            }
        }
        // 列表已满时末尾没有添加按钮，删除后需补回
        val isFull = adapter.data.size == 8 &&
                adapter.data[7].type != MediaType.ADD
        when {
            // Removing a lone video empties the grid, because its ADD item was dropped, so a fresh
            // ADD item is appended.
            adapter.data.isEmpty() -> adapter.append(MediaItem())
            isFull -> adapter.add(8, MediaItem())
        }
    }

    private fun clearMediaUploading(path: String) {
        // The last item whose path matches and whose index equals the current photoCount wins;
        // with no match, nothing changes.
        var position = -1
        adapter.data.forEachIndexed { index, media ->
            if (media.localPath == path && media.index == photoCount) {
                position = index
            }
        }
        if (position > -1) {
            adapter.data[position].uploading = false
            adapter.notifyItemChanged(position)
        }
    }

    private fun onRecordEvent(event: MotionEvent) {
        // With no output path the event also goes to the activity's onTouchEvent, but the method
        // does not return, so the gesture is still handled below.
        if (recorderUtil.outputPath() == null) {
            if (!StorageUtils.hasEnoughStorage(context)) {
                ToastUtil.showShortToast("存储空间不足")
            } else {
                Logger2.e("cache dir null")
            }
            super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = event.y.toInt()
                onRecordStart()
            }
            MotionEvent.ACTION_UP -> {
                onRecordFinish()
            }
            MotionEvent.ACTION_MOVE -> {
                // Vertical drag distance since the press.
                offset = event.y.toInt() - mDownY
            }
            MotionEvent.ACTION_CANCEL -> {
                // Recording state is left as it is on cancel because onRecordCancel is empty.
                onRecordCancel()
            }
        }
    }

    private fun onRecordStart() {
        time = 0
        // Clears the previous reading before the first tick, which lands a second later.
        setRecordTime(time)
        binding.recordIconText.text = "录音中"
        recorderUtil.start()
        // 开始计时
        setTime()
    }

    private fun onRecordFinish() {
        recorderUtil.stop()
        timer?.cancel()
        // Time counts whole ticks, so a release at 4.9 seconds gives 4 and the recording is
        // rejected and reset.
        if (time < 5) {
            ToastUtil.showShortToast("最少录音5秒哦")
            reset()
        } else {
            // Reached from ACTION_UP or from the timer at 60 seconds; a recording of at least five
            // seconds is uploaded from the recorder's output path.
            recorderUtil.outputPath()?.let {
                uploadAudio(it)
            }
        }
    }

    private fun onRecordCancel() {
    }

    private fun setTime() {
        timer = Timer()
        // The java.util.Timer thread increments time, and the label update and the 60-second
        // auto-finish are posted to the UI thread.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                time++
                runOnUiThread {
                    setRecordTime(time)
                    if (time == MAX_RECORD_SECONDS) {
                        onRecordFinish()
                    }
                }
            }
        }, 1000, 1000)
    }

    private fun reset() {
        // Restores the idle label and zero time after a rejected clip.
        recorderUtil.stop()
        timer?.cancel()
        time = 0
        setRecordTime(time)
        binding.recordIconText.text = "长按录制"
    }

    @SuppressLint("SetTextI18n")
    private fun setRecordTime(time: Int) {
        binding.recordTimeTextView.text = "${time}s"
    }

    private fun showBindPhoneDialog() {
        CustomAlertDialog.Builder(this)
            .setMessage("你还未绑定手机号，暂无法发布动态")
            .setPositiveButton("绑定手机号") { dialog, _ ->
                AppNavigator.navigateToBindMobile(this)
                // The dialog is dismissed after navigation is started.
                dialog.dismiss()
            }
            .setNegativeButton("再想想", null)
            .create()
            .show()
    }

    private fun deleteAudio() {
        uploadAudio?.let {
            // Removes the stored clip from COS, and the record button appears again.
            cosManager.deleteObject(it.bucketName, it.cosPath)
        }
        uploadAudio = null
        binding.statePublishVoicePlayView.visibility = View.GONE
        binding.recordIconLayout.visibility = View.VISIBLE
    }

    private fun uploadAudio(audioPath: String) {
        showLoading()
        cosManager.uploadFile(
            audioPath,
            null, WMMediaType.AUDIO,
            object : CosUploader.UploadCallback {
                override fun onProgress(progress: Int) {
                    // The first progress report blocks publishing and new recordings until the
                    // upload ends.
                    uploading = true
                }

                override fun onSuccess(
                    accessUrl: String,
                    bucketName: String,
                    cosPath: String
                ) {
                    uploading = false
                    runOnUiThread {
                        hideLoading()
                        // The player receives the access URL and the seconds counted for this
                        // clip.
                        binding.voicePlayLayout.setAudio(
                            accessUrl,
                            time
                        )
                        binding.statePublishVoicePlayView.visibility =
                            View.VISIBLE
                        binding.recordIconLayout.visibility = View.GONE
                        binding.statePublishVoiceDelete.setOnClickListener {
                            deleteAudio()
                        }
                    }
                    // This is assigned after the UI work is posted, so publish reads it only once
                    // it is set.
                    uploadAudio = UploadAudio(accessUrl, time, bucketName, cosPath)
                }

                override fun onError() {
                    uploading = false
                    runOnUiThread {
                        ToastUtil.showShortToast("上传失败，请重试")
                        hideLoading()
                    }
                }
            })
    }

    private fun uploadMedia(
        path: String,
        isVideo: Boolean,
        duration: Int = 0
    ) {
        val mediaType = if (isVideo) MEDIA_TYPE_VIDEO else MEDIA_TYPE_IMAGE
        // 首次回调进度时才把本地媒体加入列表
        var readyAdd = false
        // Incremented before the upload starts so the callbacks can derive the shared flag from
        // it.
        pendingUploads.incrementAndGet()
        cosManager.uploadFile(
            path,
            null, if (isVideo) WMMediaType.VIDEO else WMMediaType.IMAGE,
            object : CosUploader.UploadCallback {
                override fun onProgress(progress: Int) {
                    uploading = true
                    // The placeholder appears only on the first progress report; readyAdd is set
                    // right after posting so later reports skip it.
                    if (!readyAdd) {
                        runOnUiThread {
                            addMedia(
                                photoCount,
                                path,
                                isVideo
                            )
                            if (isVideo) {
                                // The video goes in at 0 and this drops index 1, the add button
                                // when the grid was empty, so a video stands alone.
                                removeSecondMedia()
                                canRecord = true
                            }
                        }
                        readyAdd = true
                    }
                }

                override fun onSuccess(
                    accessUrl: String,
                    bucketName: String,
                    cosPath: String
                ) {
                    // With two images in flight the counter goes 2 to 1, so the flag stays true,
                    // then 1 to 0, so it turns false.
                    uploading = pendingUploads.decrementAndGet() > 0
                    runOnUiThread {
                        // This clears the spinner before photoCount++, while the placeholder's
                        // index still equals photoCount.
                        clearMediaUploading(path)
                        mediaInfoList.add(
                            TempMediaInfo(
                                path,
                                UploadMediaInfo(
                                    mediaType,
                                    accessUrl,
                                    duration
                                ),
                                bucketName,
                                cosPath
                            )
                        )
                        photoCount++
                    }
                }

                override fun onError() {
                    uploading = pendingUploads.decrementAndGet() > 0
                    runOnUiThread {
                        ToastUtil.showShortToast("上传失败，请重试")
                        clearMediaUploading(path)
                        if (mediaType == MEDIA_TYPE_VIDEO) {
                            // Undoes the video placeholder and restores the lone add button; an
                            // image placeholder stays with its spinner cleared.
                            removeFirstMediaIfNormal()
                            adapter.append(MediaItem())
                            canRecord = false
                        }
                    }
                }
            })
    }

    override fun onPause() {
        super.onPause()
        hideInput()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the media pick with non-null data is handled.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_MEDIA) {
            Logger2.e("media pick result data is null")
            if (data != null) {
                onMediaPicked(data)
            }
        }
    }

    private fun onMediaPicked(data: Intent) {
        val result = PictureSelector.obtainSelectorList(data)
        val mediaType = pictureSelectorLauncher.getSelectedMediaType(data)
        // Only the first selected item is used.
        val realPath = result[0].realPath
        Logger2.i("media info: ${result[0]}")
        if (mediaType == MEDIA_TYPE_IMAGE) {
            lifecycleScope.launch {
                // Runs the suspend compressor in the lifecycle scope, limiting the image to a 720
                // by 720 resolution before upload.
                val compressedImage = Compressor.compress(context, File(realPath)) {
                    resolution(720, 720)
                }
                uploadMedia(compressedImage.absolutePath, false)
            }
        } else {
            // Any type other than image is treated as a video; the callback shows a toast, and a
            // duration of -1 skips the upload.
            val duration = VideoFrameUtils.getDurationSecondsOrDefault(realPath) {
                ToastUtil.showShortToast("文件出错，请选择其他文件")
            }
            if (duration > -1) {
                uploadMedia(realPath, true, duration)
            }
        }
    }

    private fun addMedia(index: Int, path: String, isVideo: Boolean = false) {
        // With nine items the last one, the add button, is removed first, so the grid never grows
        // past nine.
        if (adapter.data.size == MAX_MEDIA_COUNT) {
            adapter.remove(8)
        }
        adapter.add(
            0,
            MediaItem(
                MediaType.NORMAL,
                index,
                path,
                "",
                uploading = true,
                isVideo = isVideo
            )
        )
    }

    private fun removeFirstMediaIfNormal() {
        if (adapter.data.size > 0) {
            // Only a media item is removed; a lone add button stays.
            if (adapter.data[0].type == MediaType.NORMAL) {
                adapter.remove(0)
            }
        }
    }

    private fun removeSecondMedia() {
        // Needs at least two items, so a lone item is never removed.
        if (adapter.data.size >= 2) {
            adapter.remove(1)
        }
    }
}
