/*
 * Shows a paged list of fate conversations and lets the user send a text message, optionally with
 * one picked image or video uploaded first. The view model does the data work, and its LiveData
 * streams drive the list, day banner, tip dialogs and recharge prompts, while EventBus events
 * forward incoming messages, recharge results and conversation updates to it. Media goes through
 * pickMedia, then a credential load, then uploadMedia, which fills mediaType and uploadedMedia;
 * sendMessage reads both and a successful send clears them. onCreate registers with EventBus
 * before the first load, and onDestroy unregisters and deletes any uploaded object still attached.
 */
package com.welvidor.natives.ivp.mainpage.fate.search

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity
import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterActivity
import com.welvidor.rongim.message.event.FateMessageEvent
import app.core.ClickUtils
import app.core.ListUtils
import app.core.Logger2
import app.core.ToastUtil
import app.core.VideoFrameUtils
import cos.storage.CosFileInfo
import cos.storage.CosUploader
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySearchFateBinding
import app.poster.CustomAlertDialog
import fate.FateEvent
import fatebase.FateBaseActivity
import conversation.FateConversationItem
import fate.card.FateCardDialogFragment
import fatecard.FateCardNavigator
import fatecard.FateDayBanner
import app.image.ImageLoader as ImageLoadUtils
import imageengine.PictureImageEngine
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardVisibilityObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil as PanelSwitchUtils
import app.statusbar.StatusBarUtil as StatusBarUtils
import app.ivp.UploadMediaViewModel
import app.ivp.UserSession

@AndroidEntryPoint
@Route(path = "/app/activity/search_fate")
class SearchFateActivity : FateBaseActivity() {

    /**
     * DELETE_CONVERSATION is the menu item id added in the context menu listener and matched in
     * onContextItemSelected.
     */
    companion object {
        private const val DELETE_CONVERSATION = 1

        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchFateActivity::class.java))
        }
    }

    private lateinit var binding: ActivitySearchFateBinding
    /**
     * Built in initRecyclerView; the click and context-menu handlers index its currentList by
     * adapter position.
     */
    private lateinit var conversationAdapter: FateSearchAdapter

    private val viewModel: SearchFateViewModel by viewModels()

    private val mediaViewModel: UploadMediaViewModel by viewModels()
    /**
     * Created on the first media pick by ensureUploader and then reused for uploads and for
     * deleting uploaded objects.
     */
    private var cosUploader: CosUploader? = null

    // for wm
    private var uploadedMedia: CosFileInfo? = null
    /**
     * Set as soon as a file is picked, before its upload finishes, while uploadedMedia is set only
     * on upload success; sendMessage branches on this field.
     */
    private var mediaType: WMMediaType? = null

    /**
     * Position captured when the context menu is built; it stays -1 until the first long press.
     */
    private var longClickPosition: Int = -1

    /**
     * One retriever shared by every video send to read the clip duration.
     */
    private val retriever = MediaMetadataRetriever()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the first load so that events posted while loading reach the view
        // model.
        EventBus.getDefault().register(this)
        setupRechargeFunctions()
        initView()
        initEvent()
        observeViewModel()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A sent message clears uploadedMedia, so only a picked but unsent upload is deleted here.
        deleteTempCosFile()
    }

    override fun initStatusBar() {
        unLightStatusBar()
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.fate_dark))
    }

    override fun setContentViewByDataBinding() {
        binding = ActivitySearchFateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onZfbRechargeSuccess() {
        Logger2.i("receive zfb recharge success event")
        onRechargeSuccess()
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The position was captured when the menu opened, and a refresh may have shrunk the list
        // since then, so its size is checked before indexing.
        if (conversationAdapter.currentList.size > longClickPosition) {
            val conversation =
                conversationAdapter.currentList[longClickPosition] as FateConversationItem
            when (item.itemId) {
                DELETE_CONVERSATION -> viewModel.deleteConversation(conversation.logId)
            }
        }
        return super.onContextItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFateMessage(event: FateMessageEvent) {
        Logger2.i("IMFateMessage event received on SearchFateActivity ${event.fateMessage.content}")
        // The view model decides how the incoming message changes the conversation list.
        viewModel.onFateMessageReceived(event.fateMessage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: RechargeEvent) {
        Logger2.i("receive wx recharge success event")
        onRechargeSuccess()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversation(event: FateEvent) {
        viewModel.updateConversation(event)
    }

    private fun initView() {
        initToolbar()
        initRecyclerView()
        initInputListeners()
        initKeyboardListeners()
    }

    private fun initEvent() {
        binding.filterButton.setOnClickListener {
            ClickUtils.noFastClick(it) {
                FateFilterActivity.start(this)
            }
        }

        binding.keyboardButton.setOnClickListener {
            ClickUtils.noFastClick(it) {
                showKeyboard()
            }
        }

        binding.searchButton.setOnClickListener {
            ClickUtils.noFastClick(it) {
                reloadSearch()
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        binding.refreshLayout.apply {
            setRefreshHeader(ImRefreshHeader(context))
            setEnableLoadMore(true)
            setOnRefreshListener {
                refreshData()
            }
            setOnLoadMoreListener { _: com.scwang.smart.refresh.layout.api.RefreshLayout ->
                viewModel.loadNextPage()
            }
        }

        conversationAdapter = FateSearchAdapter().apply {
            // The third argument is true when the item has unread messages, e.g. unreadCount 3
            // gives true and 0 gives false.
            setItemClickListener { view, position ->
                val conversation =
                    conversationAdapter.currentList[position] as FateConversationItem
                FateConversationActivity.launch(
                    this@SearchFateActivity,
                    conversation.logId,
                    conversation.unreadCount > 0,
                )
            }
            // For a position outside the current list the menu gets no delete entry, and
            // longClickPosition keeps its old value.
            setContextMenuListener { menu, v, menuInfo, position ->
                onCreateContextMenu(menu, v, menuInfo)
                val itemList = conversationAdapter.currentList
                if (ListUtils.isIndexOutOfBounds(itemList, position)) {
                    return@setContextMenuListener
                }
                menu.add(0, DELETE_CONVERSATION, 0, "删除会话记录")
                longClickPosition = position
            }
        }

        binding.recyclerView.apply {
            // No item animations run when whole lists are replaced.
            itemAnimator = null
            adapter = conversationAdapter
        }
    }

    private fun initInputListeners() {
        binding.fateInputLayout.apply {
            clearButton.setOnClickListener {
                ClickUtils.noFastClick(it) {
                    clearMedia()
                }
            }

            pickMediaButton.setOnClickListener {
                ClickUtils.noFastClick(it) {
                    pickMedia()
                }
            }

            sendButton.setOnClickListener {
                ClickUtils.noFastClick(it) {
                    sendMessage()
                }
            }

            hideKeyboardButton.setOnClickListener {
                hideKeyboard()
            }
        }
    }

    private fun initKeyboardListeners() {
        val panelView = binding.fateInputLayout.panel
        KeyboardUtils.attach(this, panelView, null)
        // Switches between the soft keyboard and the panel for the text editor; the callback only
        // logs.
        PanelSwitchUtils.attach(panelView, null, binding.fateInputLayout.textEditor) { _, show ->
            Logger2.i("switchToPanel: $show")
        }
        KeyboardVisibilityObserver.setEventListener(this) { isOpen ->
            Logger2.i("keyboard isOpen: $isOpen")
            // The input bar is shown only while the keyboard is open; INVISIBLE keeps its layout
            // space, unlike GONE.
            binding.fateInputLayout.root.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun observeViewModel() {
        // A day count above 0 shows the composed banner, and 0 or less hides it with GONE; content
        // is only set when shown.
        viewModel.unreadCountLiveData.observe(this) { day ->
            val show = day > 0
            binding.composeView.apply {
                visibility = if (show) View.VISIBLE else View.GONE
                if (show) {
                    setContent {
                        FateDayBanner(day)
                    }
                }
            }
        }

        viewModel.conversationsLiveData.observe(this) { list ->
            updateConversationList(list)
        }

        viewModel.endReachedLiveData.observe(this) {
            // Once the view model reports the end, pulling up no longer requests pages.
            binding.refreshLayout.setEnableLoadMore(false)
        }

        // Clearing the selection here drops the references, so onDestroy will not delete an object
        // that was just sent.
        viewModel.messageSentLiveData.observe(this) {
            ToastUtil.showShortToast("发送成功")
            clearInput()
            clearMediaSelection()
            hideKeyboard()
        }

        viewModel.receiveTipLiveData.observe(this) { tip ->
            showTipDialog(tip)
        }

        viewModel.limitTipLiveData.observe(this) { tip ->
            FateCardNavigator.showLimitTip(this, tip) {
                // The limit tip's action opens the fate card dialog.
                FateCardDialogFragment.create().show(supportFragmentManager, null)
            }
        }

        viewModel.limitReachedLiveData.observe(this) {
            FateCardNavigator.showRecharge(this)
        }
    }

    private fun updateConversationList(list: List<FateConversationItem>) {
        // With an empty list in between, the new list is not diffed against the old rows, and
        // every row is bound fresh.
        conversationAdapter.submitList(null) // reset the list before submitting the new one
        conversationAdapter.submitList(list)
        binding.refreshLayout.apply {
            finishRefresh()
            R()
        }
        // An empty result swaps the list area for the empty layout, and a non-empty one swaps
        // back.
        if (list.isEmpty()) {
            binding.refreshLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        }
    }

    private fun onRechargeSuccess() {
        viewModel.loadFateInfo()
    }

    private fun refreshData() {
        viewModel.loadConversations()
    }

    private fun sendMessage() {
        // Text is required even when media is attached; whitespace-only input trims to empty and
        // shows a toast.
        val content = binding.fateInputLayout.textEditor.text.trim().toString()
        if (content.isEmpty()) {
            ToastUtil.showShortToast("内容不能为空")
            return
        }
        if (mediaType == null) {
            viewModel.sendFateMessage(content)
        } else {
            // While an upload is still running, mediaType is set but uploadedMedia is null, and
            // pressing send does nothing.
            uploadedMedia?.let { media ->
                val isImage = (mediaType == WMMediaType.IMAGE)
                // Launched in lifecycleScope because reading the video duration suspends on the IO
                // dispatcher.
                lifecycleScope.launch {
                    viewModel.sendFateMessage(
                        text = content,
                        imageUrl = if (isImage) media.accessUrl else "",
                        videoUrl = if (isImage) "" else media.accessUrl,
                        videoTime = if (isImage) 0 else withContext(Dispatchers.IO) {
                            VideoFrameUtils.getDurationSeconds(media.accessUrl, retriever)
                        },
                    )
                }
            }
        }
    }

    private fun pickMedia() {
        // The loading indicator is hidden by onCancel or by the upload success or error callbacks.
        showLoading()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setMaxSelectNum(1)
            .setImageEngine(PictureImageEngine.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    Logger2.i("result: ${result.size}")
                    if (result.isNotEmpty()) {
                        val localMedia = result[0]
                        // A credential is loaded before every upload and handed to the shared
                        // uploader.
                        mediaViewModel.loadCredential {
                            ensureUploader()
                            cosUploader?.setCredential(it)
                            val srcPath = localMedia.realPath
                            val bucketName = it.bucketName!!
                            // Any mime type with video becomes VIDEO; everything else is treated
                            // as IMAGE.
                            val mediaType = if (PictureMimeType.isHasVideo(localMedia.mimeType)) WMMediaType.VIDEO else WMMediaType.IMAGE
                            // Stored right away, so sendMessage knows media is pending while the
                            // upload runs.
                            this@SearchFateActivity.mediaType = mediaType
                            uploadMedia(cosUploader, srcPath, bucketName, mediaType)
                        }
                    }
                }

                override fun onCancel() {
                    hideLoading()
                }
            })
    }

    fun ensureUploader() {
        if (cosUploader == null) {
            cosUploader = CosUploader(this, UserSession.userId)
        }
    }

    /**
     * Callbacks may arrive off the main thread, so UI work in them is posted through
     * lifecycleScope, which runs on the main dispatcher.
     */
    fun uploadMedia(
        cosUploader: CosUploader?,
        srcPath: String,
        bucketName: String,
        mediaType: WMMediaType,
    ) {
        cosUploader?.uploadFile(
            srcPath,
            bucketName,
            mediaType,
            object : CosUploader.UploadCallback {
                override fun onProgress(progress: Int) {
                }

                // Keeps the access URL for sending and the bucket and path for later deletion.
                override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                    uploadedMedia = CosFileInfo(
                        accessUrl,
                        bucketName,
                        cosPath,
                    )
                    lifecycleScope.launch {
                        // Reopens the keyboard so the input bar becomes visible and shows the
                        // media preview.
                        showKeyboard()
                        ImageLoadUtils.loadImage(
                            binding.fateInputLayout.mediaCover.context,
                            binding.fateInputLayout.mediaCover,
                            accessUrl,
                        )
                        binding.fateInputLayout.clearButton.visibility = View.VISIBLE
                        hideLoading()
                    }
                }

                override fun onError() {
                    // Resetting the type makes the next send a plain text message.
                    this@SearchFateActivity.mediaType = null
                    lifecycleScope.launch {
                        ToastUtil.showShortToast("获取图片/视频失败，请重试")
                        hideLoading()
                    }
                }
            },
        )
    }

    /**
     * Does nothing when no upload succeeded; otherwise it deletes the remote object and resets the
     * preview and references.
     */
    private fun clearMedia() {
        uploadedMedia?.let {
            cosUploader?.deleteObject(it.bucketName, it.cosPath)
            binding.fateInputLayout.mediaCover.setImageDrawable(null)
            binding.fateInputLayout.clearButton.visibility = View.GONE
            clearMediaSelection()
        }
    }

    private fun deleteTempCosFile() {
        uploadedMedia?.let {
            Logger2.i("delete temp cos file")
            cosUploader?.deleteObject(it.bucketName, it.cosPath)
        }
    }

    /**
     * Only drops the references; the remote object is not touched here.
     */
    private fun clearMediaSelection() {
        uploadedMedia = null
        mediaType = null
    }

    /**
     * Resets the visible input, but the media references are cleared separately by
     * clearMediaSelection.
     */
    private fun clearInput() {
        binding.fateInputLayout.textEditor.setText("")
        binding.fateInputLayout.mediaCover.setImageDrawable(null)
        binding.fateInputLayout.clearButton.visibility = View.GONE
    }

    private fun showTipDialog(message: String) {
        CustomAlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("知道啦", null)
            .create()
            .show()
    }

    private fun reloadSearch() {
        // The view model restarts the search from its first page.
        viewModel.resetSearch()
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(binding.fateInputLayout.textEditor)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.fateInputLayout.textEditor)
    }
}
