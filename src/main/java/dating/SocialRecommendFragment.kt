/*
 * Shows a paged, pull-to-refresh list of dating users with a message wall, and starts calls,
 * profile views and voice or video matching from it. Pages of 20 items come from the audio service
 * through loadDatingPage. onRefresh resets to page 1 and clears the adapter, while onLoadMore,
 * reached from the refresh layout or the scroll listener, asks for the next page. The page,
 * noMoreData and loadingMore fields are shared between these paths and the response callbacks,
 * which roll them back on failure. EventBus delivers wall messages and tab reselection between
 * onCreate and onDestroy, so its handlers must cope with a missing view.
 */
package dating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthController
import app.recharge.showInsufficientBalanceDialog
import app.core.DoubleClickGuard
import app.core.Logger2
import app.crypto.CertScene
import app.crypto.RealCertStatusManager
import app.databinding2.SocialRecommendBinding
import app.error.BaseErrorObserver
import app.http.ServiceHub
import mapper.ApiResultMapper
import app.shared.MainTabReSelectedEvent
import chatroom.ChatRoomViewModel2
import com.welvidor.ivp.core.api.model.DatingItem
import com.welvidor.ivp.core.api.model.DatingListResponse
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.natives.ivp.mainpage.MainViewModel
import com.welvidor.natives.ivp.profile.SocialProfileActivity
import com.welvidor.rongim.AudioViewModel
import com.welvidor.rongim.msgwall.MessageWallViewModel
import com.welvidor.rongim.msgwall.ReceiveWallMsgEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class SocialRecommendFragment : HiltLibraryActivityBase(), OnRefreshLoadMoreListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; network callbacks check it for null
     * because a response can arrive after the view is gone.
     */
    private var binding: SocialRecommendBinding? = null
    /**
     * Last page number requested: 1 after a refresh, raised by onLoadMore, and lowered again when
     * that page fails.
     */
    private var page = 1
    private var showBanner: Boolean = true
    /**
     * Tracks onResume and onPause so that tab reselection refreshes only while this screen is in
     * front.
     */
    private var resumed: Boolean = false
    /**
     * Set when a page comes back short or empty; it stops the scroll listener from loading more
     * until the next refresh.
     */
    private var noMoreData: Boolean = false
    /**
     * Blocks overlapping next-page requests; only responses for pages above 1 clear it.
     */
    private var loadingMore: Boolean = false

    private lateinit var adapter: DatingAdapter
    private lateinit var rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions
    private lateinit var messageWallViewModel: MessageWallViewModel

    @Inject
    lateinit var chatRoomInMemoryDatasource: ChatRoomViewModel2

    @Inject
    lateinit var authController: AuthController

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    /**
     * Scoped to this screen, whereas mainViewModel below is taken from the activity and so is
     * shared with the activity's other screens.
     */
    private val audioViewModel: AudioViewModel by lazy {
        ViewModelProvider(this).get(AudioViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to true when no arguments were set, which matches the default of newInstance.
        showBanner = arguments?.getBoolean(SOCIAL_BANNER_KEY) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SocialRecommendBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rxPermissions = com.tbruyelle.rxpermissions2.RxPermissions(this)
        // The parent must be a SocialContainerFragment, or this cast throws; the wall view model
        // comes from there and must be assigned before observeViewModels uses it.
        messageWallViewModel = (parentFragment as SocialContainerFragment).messageWallViewModel

        // Lets the message wall view follow the view lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(binding!!.messageWall)

        // Order matters: setupRecyclerView creates the adapter that the first refresh's response
        // writes into.
        observeViewModels()
        setupRecyclerView()
        onRefresh(binding!!.refreshLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModels() {
        mainViewModel.teenagerMode.observe(viewLifecycleOwner) { isTeenagerMode ->
            updateBackground(isTeenagerMode)
        }

        // Any emission of limitReached opens the top-up dialog; the emitted value itself is
        // ignored.
        audioViewModel.limitReached.observe(viewLifecycleOwner) {
            showInsufficientBalanceDialog(requireContext())
        }

        messageWallViewModel.latestMessage.observe(viewLifecycleOwner) { msg ->
            binding!!.messageWall.setMessage(msg, false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerView() {
        binding!!.refreshLayout.apply {
            setEnableOverScrollBounce(true)
            setRefreshHeader(ImRefreshHeader(context))
            setOnRefreshLoadMoreListener(this@SocialRecommendFragment)
        }

        adapter = DatingAdapter().apply {
            setOnCallClickListener { viewId, userId ->
                if (DoubleClickGuard.isFastDoubleClick(viewId)) {
                    return@setOnCallClickListener
                }
                // The direct call starts only after the video permissions are granted through
                // rxPermissions.
                this@SocialRecommendFragment.checkVideoPermissions(rxPermissions, {
                    audioViewModel.startDirectCall(userId.toString(), true)
                })
            }
            setItemClickListener { _, position ->
                handleItemClick(requireContext(), position)
            }
        }

        binding!!.recyclerView.apply {
            // consumeTouch returns false, so the RecyclerView still handles every touch itself.
            setOnTouchListener { _, event -> consumeTouch(this, event) }
            adapter = this@SocialRecommendFragment.adapter
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Load the next page once the last item is visible
                    if (lastVisibleItem == this@SocialRecommendFragment.adapter.itemCount - 1) {
                        if (!noMoreData && !loadingMore) {
                            this@SocialRecommendFragment.onLoadMore(binding!!.refreshLayout)
                        }
                    }
                }
            })
        }
    }

    private fun handleItemClick(context: Context, position: Int) {
        // position indexes the adapter data directly; an item that is not a DatingItem makes this
        // cast throw.
        val entity = adapter.data[position] as DatingItem
        SocialProfileActivity.start(context, entity.userId)
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing noMoreData and re-enabling load more undoes markNoMoreData from the previous
        // list; loadingMore is left as it is.
        page = 1
        noMoreData = false
        binding!!.refreshLayout.setEnableLoadMore(true)
        // The default page 1 makes the response clear the adapter before filling it.
        loadDatingPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is incremented before the request, so after page 1 the next call asks for page 2.
        // The scroll listener and the refresh layout both come here; one page is loaded at a time.
        if (loadingMore) return
        loadingMore = true
        loadDatingPage(++page)
    }

    fun loadDatingPage(pageNo: Int = 1) {
        val params = HashMap<String, Any>()
        params["pageSize"] = 20
        params["pageNo"] = pageNo

        val body = ServiceHub.buildJsonBody(params)
        ServiceHub.getAudioService()
            .fetchDatingList(body)
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<DatingListResponse>() {
                override fun onNext(response: DatingListResponse) {
                    // Only next-page requests set loadingMore, so only they clear it. This runs
                    // before the binding check, so the flag is released even when the view is
                    // gone.
                    if (pageNo > 1) {
                        loadingMore = false
                    }
                    if (binding == null) {
                        return
                    }
                    // Both finish calls run for every page, because the callback does not track
                    // which gesture started the request.
                    binding!!.refreshLayout.finishRefresh()
                    binding!!.refreshLayout.finishLoadMore()
                    // A first-page response replaces the list instead of adding to it.
                    if (pageNo == 1) {
                        adapter.clear()
                    }
                    val list = response.list
                    // A short page means the server has no more: with pageSize 20, a page of 20
                    // items leaves loading enabled, 7 items are appended and loading stops, and 0
                    // items only stop it.
                    if (list.isEmpty()) {
                        markNoMoreData()
                    } else if (list.size < 20) {
                        appendItems(list)
                        markNoMoreData()
                    } else {
                        appendItems(list)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (pageNo > 1) {
                        loadingMore = false
                        // Example: after page 2 has loaded, onLoadMore sets page to 3; if that
                        // request fails, page goes back to 2, so the next attempt asks for 3
                        // again. If a refresh has reset page to 1 in the meantime, page no longer
                        // equals pageNo and is left alone.
                        if (page == pageNo) {
                            page = pageNo - 1
                        }
                    }
                    if (binding == null) {
                        return
                    }
                    binding!!.refreshLayout.finishRefresh()
                    binding!!.refreshLayout.finishLoadMore()
                }
            })
    }

    fun updateBackground(isTeenagerMode: Boolean) {
        val color = if (isTeenagerMode) {
            Color.parseColor("#F8F8F8")
        } else {
            Color.WHITE
        }
        binding!!.root.setBackgroundColor(color)
    }

    fun appendItems(list: List<DatingItem>) {
        for (item in list) {
            // Skips items already shown, using DatingItem equality, so overlapping pages add no
            // duplicate rows; each check scans the whole adapter list.
            if (!adapter.getData().contains(item)) {
                adapter.append(item)
            }
        }
    }

    fun markNoMoreData() {
        noMoreData = true
        // Disabling load more on the layout stops its footer from calling onLoadMore.
        binding!!.refreshLayout.setEnableLoadMore(false)
    }

    fun onVideoMatchClicked() {
        // The flow goes on to the video permissions and opens matching with matchType true only
        // when checkCertStatus returns false.
        if (!realCertStatusManager.checkCertStatus(requireContext(), childFragmentManager, CertScene.LAUNCH_VIDEO_MATCH)) {
            checkVideoPermissions(rxPermissions, {
                Logger2.i("start UserMatchingActivity")
                UserMatchingActivity.start(requireContext(), matchType = true)
            })
        }
    }

    fun onVoiceMatchClicked() {
        // Records an analytics event before the audio permission check; voice matching needs only
        // that permission and passes matchType false.
        MobclickAgent.onEvent(context, "voice_match_entry_clicked")
        checkAudioPermission({
            UserMatchingActivity.start(requireContext(), matchType = false)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWallMessage(event: ReceiveWallMsgEvent) {
        // Uses ?. because EventBus stays registered until onDestroy, which can come after the view
        // is gone.
        binding?.messageWall?.onReceiveMessage(event.model)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelected(event: MainTabReSelectedEvent) {
        // Index 0 is taken as this tab. autoRefresh runs the header animation and calls onRefresh
        // through the listener set in setupRecyclerView, and the resumed check is what keeps
        // binding non-null here.
        if (event.index == 0 && resumed) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    companion object {
        /**
         * Argument key written by newInstance and read back in onAttach.
         */
        const val SOCIAL_BANNER_KEY = "social_banner"

        @JvmStatic
        fun newInstance(showBanner: Boolean = true): SocialRecommendFragment {
            return SocialRecommendFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SOCIAL_BANNER_KEY, showBanner)
                }
            }
        }
    }
}
