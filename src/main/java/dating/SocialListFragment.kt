/*
 * Shows a paged list of users (nearby, all, or a search result) with pull-to-refresh, load-more,
 * and greeting, chat and inline audio playback on each row. DatingListViewModel loads pages into
 * itemsLiveData, and NearbyAdapter diffs each submitted list. The fragment keeps currentPage and
 * the onlineOnly and hideLocation filters and passes them with each load. Greetings go through
 * GreetingViewModel, whose one-shot events update the row or show dialogs. A single MediaPlayer
 * plays one row's clip at a time: playingIndex names that row, and a Timer rebinds it about once
 * per second.
 */
package dating

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthController
import com.welvidor.ivp.core.api.model.SocialNearbyModel
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.audio.greet.GreetingViewModel
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationListEvent
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.rongim.conversation.ConversationActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSocialNearbyBinding
import app.poster.BalanceDialogs
import app.greeting.showUploadGreetingGuide
import app.imuser.IMUserRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.shared.LoadState
import app.shared.MainTabReSelectedEvent
import app.shared.MainTabRefreshEvent
import app.shared.MainTabSelectedEvent
import app.user.ChatIdentityHelper
import app.core.ListUtils
import app.core.Logger2
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * The fragment is its own refresh listener, so onRefresh serves both as the pull-to-refresh
 * callback and as the entry point that event handlers and filter setters call.
 */
@AndroidEntryPoint
class SocialListFragment : HiltFragmentBase(), OnRefreshLoadMoreListener {

    /**
     * Injected factory that turns a SavedStateHandle into a DatingListViewModel; only the
     * viewModels block below uses it.
     */
    @Inject
    lateinit var vmFactory: DatingListViewModel.Factory

    /**
     * The fragment arguments become the SavedStateHandle defaults, so the "type" set in
     * newFragment reaches the view model through the handle.
     */
    private val viewModel: DatingListViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(
                key: String, modelClass: Class<T>, handle: SavedStateHandle
            ): T {
                // Unchecked cast: vmFactory builds a DatingListViewModel, and this provider
                // factory is only used for that class.
                return vmFactory.create(handle) as T
            }
        }
    }

    /**
     * Scoped to this fragment; its sent, upload and failure events are observed in
     * observeViewModel.
     */
    private val greetingViewModel: GreetingViewModel by viewModels()

    private lateinit var listAdapter: NearbyAdapter

    @Inject
    lateinit var remoteUserDatasource: IMUserRepository

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    @Inject
    lateinit var authController: AuthController

    private var _binding: FragmentSocialNearbyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Code that may run outside that window
     * uses _binding.
     */
    private val binding get() = _binding!!

    /**
     * Estimated playback time in ms. It starts from the player's position and grows by 50 per
     * timer tick, and it is used only to decide when to rebind.
     */
    private var playbackPosition = 0
    private var progressTimer: Timer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * List position of the row whose clip is loaded, or -1 when none. The bounds checks treat -1
     * as no row.
     */
    private var playingIndex: Int = -1
    /**
     * Row whose greet was tapped last; -1 before any greeting.
     */
    private var greetingPosition = -1
    /**
     * This is only the initial value. The myInfo observer overwrites it, and a refresh happens
     * only on an actual change.
     */
    private var onlineOnly: Boolean = ChatIdentityHelper.isAuthenticated()
    /**
     * Mirrors myInfo.hideLocation. loadHideLocation seeds it, so the first myInfo emission is
     * compared against the real value.
     */
    private var hideLocation: Boolean = false
    /**
     * Page of the last request: onRefresh resets it to 1 and onLoadMore increments it.
     */
    private var currentPage = 1
    /**
     * True between onResume and onPause; onTabReselected reads it.
     */
    private var resumed = false

    private fun initLoadingView() {
        initRecyclerView()
        // Search mode starts with the page loader hidden, since no load runs until searchUser.
        binding.loadingLayout.rootPageLoading.visibility =
            if (!viewModel.isSearch()) View.VISIBLE else View.GONE
        binding.loadingLayout.text.text = "正在为你搜索附近的人"
        binding.loadingLayout.text.setTextColor(
            ContextCompat.getColor(
                requireContext(), com.faceunity.nama.R.color.imi_text_color
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initRecyclerView() {
        binding.refreshLayout.apply {
            setEnableOverScrollBounce(true)
            setRefreshHeader(ImRefreshHeader(context))
            setEnableLoadMore(true)
            setEnableRefresh(true)
            // Auto load-more is off in search mode, so further search pages load only when the
            // user pulls up.
            setEnableAutoLoadMore(!viewModel.isSearch())
            setOnRefreshLoadMoreListener(this@SocialListFragment)
        }

        // authController.isAuthenticated is read once here, when the view is built.
        listAdapter = NearbyAdapter(authController.isAuthenticated).apply {
            setListener(object : NearbyAdapter.OnItemActionListener {
                override fun onGreet(position: Int, userId: Int) {
                    // Remembered so that updateGreeting can mark this row once the send succeeds.
                    greetingPosition = position
                    greetingViewModel.greet(userId)
                }

                override fun onChat(position: Int, userId: Int) {
                    // The second argument is the inverse of isHostAccount, so the target id's
                    // format depends on which kind of account is chatting.
                    val targetId = ChatIdentityHelper.formatTargetId(
                        userId, !ChatIdentityHelper.isHostAccount()
                    )
                    // The conversation opens from the callback once the user is fetched.
                    // openConversation does nothing if the fragment has no activity by then.
                    remoteUserDatasource.getUser(targetId, ::openConversation)
                }

                override fun onAudio(position: Int, url: String) {
                    playItemAudio(position, url)
                }
            })
        }
        binding.recyclerDating.apply {
            adapter = listAdapter
            // Progress updates rebind the playing row about once a second. With no animator, each
            // rebind does not animate.
            itemAnimator = null
            // Returning false consumes no touch, leaving every event to the RecyclerView's own
            // handling.
            setOnTouchListener { _, _ ->
                false
            }
        }
    }

    private fun openConversation(imUser: IMUser) {
        activity?.let { ConversationActivity.launch(it, imUser) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registration is tied to the view's lifetime, because the subscribers dereference
        // binding.
        EventBus.getDefault().register(this)
        _binding = FragmentSocialNearbyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled first so no tick posts another rebind. The player is then
        // released and playingIndex reset, so a new view starts with no row playing.
        cancelProgressTimer()
        mediaPlayer?.release()
        mediaPlayer = null
        playingIndex = -1
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Audio stops with the fragment, and the row shows a paused state.
        mediaPlayer?.let { pausePlayer(it) }
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabNeedRefresh(tabRefreshEvent: MainTabRefreshEvent) {
        onRefresh(binding.refreshLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabReselected(tabSelectedEvent: MainTabReSelectedEvent) {
        // Tab 0 scrolls only when this fragment is resumed, so a hidden instance does not react.
        if (tabSelectedEvent.index == 0 && resumed) {
            scrollToTop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelected(tabSelectedEvent: MainTabSelectedEvent) {
        if (tabSelectedEvent.index == 0) {
            refreshIfNotAtTop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is read before observing myInfo, so the value LiveData replays on observe does not
        // trigger a refresh when nothing changed.
        loadHideLocation()
        initLoadingView()
        observeViewModel()
        // In search mode nothing loads until searchUser is called.
        if (!viewModel.isSearch()) {
            // The full-page loader stays until loadingStatusLiveData reports a state other than
            // LOADING.
            showLoading(true)
            onRefresh(binding.refreshLayout)
        }
    }

    private fun observeViewModel() {
        // Moved rows after a diffed submitList scroll the list back to the top.
        listAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                Logger2.i("onItemRangeMoved")
                scrollToTop()
            }
        })
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // The new list decides which of the list and the empty hint is visible; the adapter
            // then diffs it against currentList.
            updateListVisibility(it)
            listAdapter.submitList(it)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            // The text is set whatever the list state, but it is only seen when
            // updateListVisibility shows the hint for an empty list.
            binding.emptyHint.text = it
        }

        viewModel.loadingStatusLiveData.observe(viewLifecycleOwner) {
            // Any state other than LOADING ends both the pull-to-refresh and load-more indicators,
            // and hides the full-page loader.
            if (it != LoadState.LOADING) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                showLoading(false)
            }
        }

        viewModel.loadMoreLiveData.observe(viewLifecycleOwner) {
            // The event is consumed once, so re-observing does not apply it again. A true value
            // means no more pages, which disables load-more.
            val noMoreData = it.getContentIfNotHandled()
            if (noMoreData != null) {
                binding.refreshLayout.setEnableLoadMore(!noMoreData)
            }
        }
        // A successful send marks the greeted row and asks the conversation list to refresh
        // through EventBus.
        greetingViewModel.sentEventLive.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                updateGreeting()
                EventBus.getDefault().post(RefreshConversationListEvent())
            }
        }
        greetingViewModel.uploadGreetingEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                showUploadGreetingGuide(requireActivity())
            }
        }
        // A true failure event shows the insufficient balance dialog. The dialog needs a context,
        // so it is skipped once the fragment is detached.
        greetingViewModel.failureEventLive.observe(viewLifecycleOwner) { coolingDown ->
            if (coolingDown.getContentIfNotHandled() == true) {
                context?.let {
                    BalanceDialogs.showInsufficientBalanceDialog(
                        it, "您的余额不足，充值后就可以立即发起打招呼别让ta等太久哦～。"
                    )
                }
            }
        }
        userInMemoryDatasource.myInfo.observe(viewLifecycleOwner) { myInfo ->
            myInfo?.let {
                // Both setters compare with the stored flag and act only on a change.
                setOnlineOnly(myInfo.auth)
                setHideLocation(myInfo.hideLocation)
            }
        }
    }

    private fun updateGreeting() {
        // greetingPosition is captured at tap time, and the list may change before the send result
        // arrives. It is also -1 before any greeting.
        if (ListUtils.isIndexOutOfBounds(listAdapter.currentList, greetingPosition)) {
            return
        }
        // The item is changed in place, so the row is rebound explicitly rather than through
        // submitList.
        listAdapter.currentList[greetingPosition].item.hasGreeting = 1
        listAdapter.notifyItemChanged(greetingPosition)
    }

    /**
     * Tapping the row already loaded toggles pause and play, while tapping another row resets the
     * player and loads the new url. Example: play row 2, then tap row 2 again to pause. Tapping
     * row 5 then clears row 2's progress, sets playingIndex to 5, and resets the player before
     * loading.
     */
    private fun playItemAudio(position: Int, url: String) {
        Logger2.i("play index $position: $url ")
        // Created lazily and reused for every row until onDestroyView releases it.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.let { mediaPlayer ->
            if (playingIndex == position) {
                togglePlayback(mediaPlayer)
            } else {
                // This must run before playingIndex is overwritten, because it clears the progress
                // of the row that was playing before.
                resetPreviousItem(playingIndex)
                playingIndex = position
                // playingIndex already holds the new position here, so the reset in releasePlayer
                // runs on every switch, including the first play.
                releasePlayer(mediaPlayer)
                playAudio(mediaPlayer, url)
            }
        }
    }

    /**
     * Also used by onPause; the row is rebound as not playing at the player's current position.
     */
    fun pausePlayer(mediaPlayer: MediaPlayer) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        cancelProgressTimer()
        // Records the paused position in the row, so its progress stays where it stopped.
        updatePlayingState(false)
    }

    private fun playAudio(mediaPlayer: MediaPlayer, url: String) {
        try {
            // setDataSource is legal only in the idle state, which the preceding reset provides;
            // an IllegalStateException would land in the catch below.
            mediaPlayer.setDataSource(url)
            // start() is only valid once the asynchronous prepare finishes, so it is called from
            // the prepared callback.
            mediaPlayer.setOnPreparedListener {
                startPlayback(mediaPlayer)
            }

            mediaPlayer.setOnCompletionListener {
                updatePlayingState(false)
                cancelProgressTimer()
            }

            mediaPlayer.setOnErrorListener { _, what, extra ->
                Logger2.e("$what, $extra")
                // Returning false makes MediaPlayer also call the completion listener, which
                // clears the playing state and the timer.
                return@setOnErrorListener false
            }

            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // On any exception only a log is written, and playingIndex keeps the new row.
            Logger2.e(e.toString())
        }
    }

    /**
     * Called before switching rows. A -1 or stale position is ignored by the bounds check.
     */
    private fun resetPreviousItem(position: Int) {
        if (ListUtils.isIndexOutOfBounds(listAdapter.currentList, position)) {
            return
        }
        val lastSocialNearbyModel = listAdapter.currentList[position]
        Logger2.i("reset last: $lastSocialNearbyModel")
        // Only a row that showed progress needs rebinding.
        if (lastSocialNearbyModel.audioPlayingDuration != 0) {
            lastSocialNearbyModel.audioPlayingDuration = 0
            lastSocialNearbyModel.isPlaying = false
            listAdapter.notifyItemChanged(position)
        }
    }

    private fun releasePlayer(mediaPlayer: MediaPlayer) {
        // After playback, the player holds a data source, and setDataSource needs reset() to
        // return it to the idle state first.
        if (playingIndex != -1) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.reset()
        }
        // Stops the ticks of the previous clip so they cannot rebind the new row.
        cancelProgressTimer()
    }

    fun startPlayback(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        startProgressTimer()
        updatePlayingState(true)
    }

    fun startProgressTimer() {
        // With no player there is nothing to track, so it returns without creating a timer.
        val mp = mediaPlayer ?: return
        playbackPosition = mp.currentPosition

        // A cancelled Timer cannot be rescheduled, so every start creates a new one.
        progressTimer = Timer()
        Logger2.i("new timer $progressTimer")
        // TimerTask runs off the main thread, so the row update is posted with runOnUiThread. It
        // is skipped once the fragment has no activity.
        progressTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Example: starting from 0, the tick that reaches 1000 has second 1 and remainder
                // 0, so it refreshes. 1050 (remainder 50) also refreshes, and 1100 does not.
                // Before the first full second nothing refreshes, because second is 0.
                playbackPosition += 50
                val second = playbackPosition / 1000
                // Update the item's progress about once per second
                val refresh = second > 0 && playbackPosition % 1000 <= 50
                if (refresh) {
                    activity?.runOnUiThread {
                        updatePlayingState(true)
                    }
                }
            }
        }, 0, 50)
    }

    fun cancelProgressTimer() {
        // The cancelled Timer stays in progressTimer until startProgressTimer replaces it.
        progressTimer?.cancel()
        Logger2.i("cancel timer: $progressTimer")
    }

    fun togglePlayback(mediaPlayer: MediaPlayer) {
        // After completion isPlaying is false, so a tap on the same row calls start again, which
        // replays the clip from its beginning.
        if (mediaPlayer.isPlaying) {
            pausePlayer(mediaPlayer)
        } else {
            startPlayback(mediaPlayer)
        }
    }

    /**
     * playingIndex may be -1 or beyond a list that shrank after a refresh, so the update is
     * skipped then.
     */
    private fun updatePlayingState(isPlaying: Boolean) {
        if (ListUtils.isIndexOutOfBounds(listAdapter.currentList, playingIndex)) {
            return
        }
        // The stored duration comes from the real player position, not the estimated
        // playbackPosition.
        val playingDuration = mediaPlayer?.currentPosition ?: 0
        // The item object is changed in place and currentList is not replaced, so
        // notifyItemChanged is what makes the row redraw.
        listAdapter.currentList[playingIndex].apply {
            this.audioPlayingDuration = playingDuration
            this.isPlaying = isPlaying
        }
        listAdapter.notifyItemChanged(playingIndex)
    }

    fun showLoading(loading: Boolean) {
        // The loader and the list swap visibility, so at most one of them shows.
        binding.loadingLayout.rootPageLoading.visibility =
            if (loading) View.VISIBLE else View.GONE
        binding.loadingLayout.pageLoadingProgress.visibility =
            if (loading) View.VISIBLE else View.GONE
        binding.recyclerDating.visibility = if (loading) View.GONE else View.VISIBLE
    }

    fun updateListVisibility(newList: List<SocialNearbyModel>?) {
        Logger2.i("list size: ${newList?.size}")
        // A null list hides both the list and the hint, while an empty list shows only the hint.
        if (newList == null) {
            binding.refreshLayout.visibility = View.GONE
            binding.emptyHint.visibility = View.GONE
        } else if (newList.isEmpty()) {
            binding.refreshLayout.visibility = View.GONE
            binding.emptyHint.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.emptyHint.visibility = View.GONE
        }
    }

    fun searchUser(userId: String) {
        // Search loads pass only the user id; page and onlineOnly take whatever defaults
        // loadByType declares.
        viewModel.loadByType(searchUserId = userId)
    }

    fun setOnlineOnly(checked: Boolean) {
        // Equal values return early, which keeps the value myInfo replays on observe from causing
        // a reload.
        if (onlineOnly != checked) {
            onlineOnly = checked
            // This can be called before the view exists or after it is gone. In that case only the
            // flag is stored.
            _binding?.let {
                onRefresh(it.refreshLayout)
            }
        }
    }

    fun setHideLocation(checked: Boolean) {
        // This applies only to the nearby list. Hiding the location shows the unavailable state
        // instead of reloading.
        if (!viewModel.isNearby()) return
        if (hideLocation != checked) {
            hideLocation = checked
            if (hideLocation) {
                // No reload happens here; the view model shows the unavailable state in place of
                // the list.
                viewModel.showLocationUnavailable()
            } else {
                _binding?.let {
                    onRefresh(it.refreshLayout)
                }
            }
        }
    }

    fun scrollToTop() {
        binding.recyclerDating.smoothScrollToPosition(0)
    }

    fun refreshIfNotAtTop() {
        _binding?.let {
            // The cast requires a LinearLayoutManager on recyclerDating. An empty list yields
            // NO_POSITION (-1), which also counts as not at the top and triggers a refresh.
            val lm = it.recyclerDating.layoutManager as LinearLayoutManager
            // A refresh happens only when the user has scrolled away from the first item.
            if (lm.findFirstVisibleItemPosition() != 0) {
                Logger2.i("refresh social list on user tab")
                onRefresh(binding.refreshLayout)
            }
        }
    }

    fun reloadData() {
        viewModel.reload()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh restarts at page 1 and clears the list. Load-more increments first, so its
        // first request is page 2.
        currentPage = 1
        viewModel.clearList()
        viewModel.loadByType(onlineOnly = onlineOnly)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++
        viewModel.loadByType(currentPage, onlineOnly = onlineOnly)
    }

    private fun loadHideLocation() {
        // A null myInfo counts as not hidden.
        hideLocation = userInMemoryDatasource.myInfo.value?.hideLocation == true
    }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * Without an argument, the list type is TYPE_ALL.
         */
        fun newFragment(type: Int = UserListType.TYPE_ALL.code) = SocialListFragment().apply {
            arguments = bundleOf(KEY_TYPE to type)
        }
    }

}
