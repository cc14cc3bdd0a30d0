/*
 * Hosts a paged list of states inside a refresh layout. onViewCreated builds the row adapter,
 * placing it behind a banner header for the feed, and wires pull-to-refresh and scroll events. It
 * then observes RalsaNiaViewModel, whose paged list, load state, banners and action results update
 * rows in place. The view model takes the fragment's arguments as saved state, so create and
 * newInstance decide what it loads. Row actions arrive through the StateActionListener methods
 * below. Voice playback keeps one MediaPlayer, its row position and a one-second ticker, and
 * stopVoice clears all three.
 */
package com.welvidor.natives.ivp.ralsania

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import app.imuser.IMUserRepository
import app.state.BannerHeaderAdapter
import app.state.LoadState
import app.state.RalsaNiaAdapter
import app.state.StateActionListener
import app.state.StateKeys
import app.state.StateListScrollEvent
import app.state.StateSource
import app.user.ChatIdentityHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.state.HiltStateListFragmentBase
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.audio.greet.GreetingViewModel
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import com.welvidor.natives.ivp.statedetail.StateDetailActivity
import com.welvidor.rongim.conversation.ConversationActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStateListBinding
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * One list of states (StateSource: the feed, following, nearby, one's own, one user's, or the one
 * state of a detail screen), paged by RalsaNiaViewModel. Rows act through StateActionListener:
 * open the detail, like, delete one's own, greet, chat, report, and play the voice clip.
 */
@AndroidEntryPoint
class StateListFragment : HiltStateListFragmentBase(), StateActionListener {

    /**
     * These must be injected before viewModel is first read, because its factory lambda calls
     * viewModelFactory. The members injector writes them directly, so they stay non-private.
     */
    @Inject
    lateinit var viewModelFactory: RalsaNiaViewModel.RalsaNiaViewModelFactory

    @Inject
    lateinit var imRepository: IMUserRepository

    @Inject
    lateinit var dataSource: UserInMemoryDatasource

    /**
     * _binding is set from onCreateView until onDestroyView. binding throws outside that span, so
     * it must not be read after the view is gone.
     */
    private var _binding: FragmentStateListBinding? = null
    private val binding: FragmentStateListBinding
        get() = _binding!!

    /** The arguments (state_list, state_item, userId) are the view model's saved state. */
    private val viewModel: RalsaNiaViewModel by viewModels {
        // The arguments become the SavedStateHandle's defaults, so the keys set by create or
        // newInstance reach viewModelFactory.create. The unchecked cast holds only because this
        // fragment asks for a RalsaNiaViewModel.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    private val greetingViewModel: GreetingViewModel by viewModels()

    private lateinit var adapter: RalsaNiaAdapter
    private var bannerAdapter: BannerHeaderAdapter? = null

    /**
     * Falls back to NORMAL when the arguments or the key are missing, and NORMAL also turns on the
     * banner header.
     */
    private val listType: String
        get() = arguments?.getString(StateKeys.stateListKey) ?: StateSource.NORMAL.name

    /** The voice clip playing, by the position of its row. */
    private var player: MediaPlayer? = null
    /**
     * NO_POSITION (-1) means no clip is playing. stateAt returns null for it, so stopVoice then
     * resets no row.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    /**
     * Ticks are posted here on the main looper, and removeCallbacksAndMessages(null) in stopVoice
     * cancels every pending tick at once.
     */
    private val ticker = Handler(Looper.getMainLooper())

    /** The row greeted last; marked greeted once the greeting is sent. */
    private var greetedPosition = RecyclerView.NO_POSITION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // adapter must exist before observeViewModel, whose observers submit lists to it and
        // rebind its rows.
        adapter = RalsaNiaAdapter(listType, childFragmentManager)
        adapter.setListener(this)
        // The feed shows the banners above the states.
        binding.stateList.adapter = if (listType == StateSource.NORMAL.name) {
            // A banner of urlType 0 routes its link inside the app.
            BannerHeaderAdapter(viewLifecycleOwner, ArrayList()) { link ->
                ARouter.getInstance().build(link).navigation(requireContext())
            }.also { bannerAdapter = it }.let { ConcatAdapter(it, adapter) }
        } else {
            adapter
        }
        // Every scroll callback posts an event, however small the move, so subscribers get a
        // stream of events while the list moves.
        binding.stateList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The comments of a detail screen page along with this list's scrolling.
                EventBus.getDefault().post(StateListScrollEvent())
            }
        })
        // A detail screen shows one state: no pulling to refresh.
        binding.refreshLayout.setEnableRefresh(listType != StateSource.DETAIL.name)
        binding.refreshLayout.setEnableLoadMore(false)
        // Refresh is only offered outside DETAIL lists. finishRefresh is called by the load-state
        // observer once loading ends.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        observeViewModel()
        // Only the NORMAL feed has a bannerAdapter, so other lists never request banners.
        if (bannerAdapter != null) {
            viewModel.loadBanners()
        }
    }

    private fun observeViewModel() {
        viewModel.pagedSocialStates.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (state != LoadState.LOADING) {
                // Every state other than LOADING, a failure included, stops the refresh spinner.
                binding.refreshLayout.finishRefresh()
            }
            // The empty view needs both DONE and zero rows: DONE with 0 items shows it, while any
            // other state hides it even when the list is empty.
            binding.emptyView.isVisible = state == LoadState.DONE && adapter.itemCount == 0
        }
        viewModel.banners.observe(viewLifecycleOwner) { banners ->
            bannerAdapter?.let {
                // The header's list is cleared and refilled in place, then its item 0 is rebound
                // to show the new banners.
                it.banners.clear()
                it.banners.addAll(banners)
                it.notifyItemChanged(0)
            }
        }
        // A like went through: the row shows it liked, one more.
        viewModel.normalCount.observe(viewLifecycleOwner) { stateId ->
            updateState(stateId) {
                // The loaded item is changed in place, so notifyItemChanged is what makes the row
                // redraw.
                it.hasLike = true
                it.likeNum += 1
            }
        }
        // One's own state was deleted: the row shows it deleted.
        viewModel.nearbyCount.observe(viewLifecycleOwner) { stateId ->
            updateState(stateId) { it.deleted = true }
        }
        greetingViewModel.sentEventLive.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                // The row marked is whatever greetedPosition holds when the event arrives, that
                // is, the row greeted last. stateAt returns null for a position outside the list,
                // and that skips the update.
                stateAt(greetedPosition)?.let {
                    it.hasGreeting = true
                    adapter.notifyItemChanged(greetedPosition)
                }
            }
        }
    }

    /**
     * Returns null when no list is set yet or the position is out of range: for example -1, or 5
     * in a list of 5 items. get can also return null for a row not yet loaded.
     */
    private fun stateAt(position: Int): RalsaNia? =
        adapter.currentList?.takeIf { position in 0 until it.size }?.get(position)

    /**
     * A negative id changes nothing. Every loaded row whose stateId matches is changed and
     * rebound, so a state listed twice updates in both rows. Null rows are skipped.
     */
    private fun updateState(stateId: Int, change: (RalsaNia) -> Unit) {
        if (stateId < 0) {
            return
        }
        val list = adapter.currentList ?: return
        list.forEachIndexed { index, state ->
            if (state != null && state.stateId == stateId) {
                change(state)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /** Reloads the list from its first page. */
    fun refresh() {
        viewModel.refresh()
    }

    // StateActionListener

    override fun onStateSelected(state: RalsaNia) {
        StateDetailActivity.start(requireContext(), state.stateId)
    }

    /** Like. */
    override fun onItemClicked(position: Int) {
        // Only the position goes to the view model here. The row itself changes later, by state
        // id, through the normalCount observer.
        viewModel.sendNormalAction(position)
    }

    /** Delete one's own state, once confirmed. */
    override fun onItemRemoved(position: Int) {
        // Only the first sheet item (index 0) acts. The other choice just dismisses the sheet.
        QMUIBottomSheet.BottomListSheetBuilder(requireContext())
            .addItem("删除动态")
            .addItem("取消")
            .setOnSheetItemClickListener { dialog, _, index, _ ->
                if (index == 0) {
                    viewModel.sendNearbyAction(position)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /** Greet the author. */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // Here positionStart is the row and itemCount is the value passed to greet. The position
        // is stored first so the sentEventLive observer can mark that row.
        greetedPosition = positionStart
        greetingViewModel.greet(itemCount)
    }

    /** Chat with the author. */
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        // itemCount is the id given to formatImId, and the flag is the inverse of isAlias2. The
        // conversation opens only if the fragment still has an activity when the user arrives.
        val imId = ChatIdentityHelper.formatImId(itemCount, !ChatIdentityHelper.isAlias2())
        imRepository.getUser(imId) { user ->
            activity?.let { ConversationActivity.launch(it, user) }
        }
    }

    /** The row's more menu: report the state. */
    override fun onPositionSelected(position: Int) {
        QMUIBottomSheet.BottomListSheetBuilder(requireContext())
            .addItem("举报")
            .addItem("取消")
            .setOnSheetItemClickListener { dialog, _, index, _ ->
                if (index == 0) {
                    // The toast shows straight after the call, without waiting for any result from
                    // reportUser.
                    viewModel.reportUser(position)
                    ToastUtil.showShortToast("举报成功，我们会尽快处理")
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /** Play the row's voice clip, or stop it when it is the one playing. */
    override fun onRequestFailed(position: Int, type: String) {
        // The playing row is saved before stopVoice clears it. Tapping row 3 while row 3 plays
        // stops it. Tapping row 5 while row 3 plays stops row 3, then starts row 5.
        val wasPlaying = playingPosition
        stopVoice()
        if (wasPlaying == position) {
            return
        }
        // A row that is missing or not loaded ends here, after any clip has already been stopped.
        val state = stateAt(position) ?: return
        val mediaPlayer = MediaPlayer()
        // player and playingPosition are set before preparing, so a tap or onPause during
        // prepareAsync releases this player.
        player = mediaPlayer
        playingPosition = position
        mediaPlayer.setDataSource(type)
        // The row is flagged as playing, and ticking begins, only once the clip is prepared and
        // started, not at the tap.
        mediaPlayer.setOnPreparedListener {
            it.start()
            state.voicePlaying = true
            adapter.notifyItemChanged(position)
            tick(state, position)
        }
        mediaPlayer.setOnCompletionListener { stopVoice() }
        // Returning true marks the error as handled, so the completion listener is not called as
        // well.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            ToastUtil.showShortToast("语音播放失败")
            stopVoice()
            true
        }
        mediaPlayer.prepareAsync()
    }

    /** Counts the playing clip's seconds into its row once a second. */
    private fun tick(state: RalsaNia, position: Int) {
        // Each tick reschedules itself only while this row is still the one playing, so stopping
        // or switching clips ends the chain. Seconds come from milliseconds by integer division:
        // 2500 ms shows 2.
        ticker.postDelayed({
            val mediaPlayer = player ?: return@postDelayed
            if (playingPosition == position && mediaPlayer.isPlaying) {
                state.voicePlayingSeconds = mediaPlayer.currentPosition / 1000
                adapter.notifyItemChanged(position)
                tick(state, position)
            }
        }, 1000)
    }

    private fun stopVoice() {
        // Pending ticks are cancelled before the player is released. The position is copied before
        // it is reset, so the old row can still be found and returned to its idle look.
        ticker.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        val position = playingPosition
        playingPosition = RecyclerView.NO_POSITION
        stateAt(position)?.let {
            it.voicePlaying = false
            it.voicePlayingSeconds = 0
            adapter.notifyItemChanged(position)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any clip and releases its player.
        stopVoice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here with the view.
        _binding = null
    }

    companion object {
        /** A list of the source; a detail list shows the given state. */
        @JvmStatic
        @JvmOverloads
        fun create(source: StateSource = StateSource.NORMAL, item: RalsaNia? = null): StateListFragment =
            StateListFragment().apply {
                // item is put into a Bundle, so a non-null RalsaNia must be a type bundleOf
                // accepts, such as Parcelable or Serializable.
                arguments = bundleOf(StateKeys.stateListKey to source.name, StateKeys.stateItemKey to item)
            }

        /** A list of the source; a USER list shows that user's states. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(source: StateSource, userId: Int = 0): StateListFragment =
            StateListFragment().apply {
                // userId is 0 when not given. It is stored under the plain "userId" key, unlike
                // the list key, which comes from StateKeys.
                arguments = bundleOf(StateKeys.stateListKey to source.name, "userId" to userId)
            }
    }
}
