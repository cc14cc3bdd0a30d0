/*
 * Shows the paged comments of one state inside a state-detail screen and lets the viewer reply, or
 * delete comments if they published the state. newInstance supplies the state id and the publisher
 * id as arguments. onViewCreated then wires the shared StateDetailViewModel observers, builds the
 * adapter and requests page 1. Further pages load when a StateListScrollEvent, received only
 * between onStart and onStop, finds the last row visible; isLoading and isLastPage block duplicate
 * requests and requests past the end. New comments and deletion results arrive through the
 * activity-scoped view model and are passed on to the activity or posted over EventBus.
 */
package app.statecomment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Logger2 as Logger
import databinding.FragmentStateCommentBinding
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.state.StateCommentAdapter
import app.state.StateListScrollEvent
import app.ivp.UserSession
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.StateComment
import com.welvidor.natives.ivp.common.bean.CommonListResponse
import com.welvidor.natives.ivp.statedetail.StateDetailActivity
import com.welvidor.natives.ivp.statedetail.StateDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.trello.rxlifecycle3.components.support.RxFragment as ActivityStack

@AndroidEntryPoint
class StateCommentFragment : ActivityStack() {

    private lateinit var binding: FragmentStateCommentBinding
    private var stateId = 0
    private lateinit var commentAdapter: StateCommentAdapter
    /**
     * True while a page request is in flight. It is set before the call and cleared on both
     * success and error, so scrolling can retry after a failure.
     */
    private var isLoading = false
    /**
     * Set once a received page number reaches totalPages, and nothing here resets it.
     */
    private var isLastPage = false
    private var publisherId = 0

    /**
     * Scoped to the activity, so this fragment shares the instance and its LiveData with the host
     * screen.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(StateDetailViewModel::class.java)
    }

    /**
     * Read once when the fragment is constructed, not on each use.
     */
    private val selfId = UserSession.getUserId()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or key leaves stateId at 0. requireArguments throws if there are no
        // arguments, so the fragment must be created with arguments, as newInstance does.
        stateId = arguments?.getInt("state_id", 0) ?: 0
        publisherId = requireArguments().getInt("userId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStateCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        setupCommentList()
        requestComments(stateId)
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to the started period, so scroll events are not handled while
        // the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentScroll(event: StateListScrollEvent) {
        // Checks the last visible position, which may be only partly shown. Example: with 20 rows
        // loaded, position 19 being visible requests the next page, provided none is pending and
        // more remain.
        val layoutManager = binding.commentList.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastCompletelyVisibleItemPosition == commentAdapter.itemCount - 1) {
            if (!isLastPage && !isLoading) {
                loadNextPage()
            }
        }
    }

    /**
     * The last page number that loaded successfully. It starts at 1 and is updated only in onNext.
     */
    private var pageNo = 1

    private fun observeViewModel() {
        // A new comment from the view model is inserted at the top of the list. A 50 ms delayed
        // task posted on the list then asks the host activity to scroll to its end.
        viewModel.comment.observe(viewLifecycleOwner) { comment ->
            comment?.let {
                commentAdapter.add(0, it)
                binding.commentList.postDelayed({
                    getStateDetailActivity()?.scrollToEnd()
                }, 50)
            }
        }
        // The value is the id of a deleted comment. A non-null id posts StateCommentDeletedEvent
        // for this state, resets the value in the view model and hides the spinner; null only
        // hides the spinner.
        viewModel.likeCount.observe(viewLifecycleOwner) { commentId ->
            Logger.i("deleteCommentSuccess commentId: $commentId")
            if (commentId == null) {
                showLoading(false)
            } else {
                EventBus.getDefault()
                    .post(StateCommentDeletedEvent(stateId = stateId))
                viewModel.resetLikeCount()
                showLoading(false)
            }
        }
    }

    private fun setupCommentList() {
        commentAdapter = StateCommentAdapter()
        // A tap opens a reply only for a comment written by someone else whose id is not negative.
        // The author is compared to selfId as a string.
        commentAdapter.setItemClickListener { _, position ->
            val comment = commentAdapter.data[position] as StateComment
            if (comment.userId != selfId.toString()) {
                if (comment.id >= 0) {
                    getStateDetailActivity()?.replyTo(comment)
                }
            }
        }
        Logger.i("publisher: $publisherId self: $selfId")
        // The long-press delete listener is attached only when the viewer published the state.
        if (publisherId == selfId) { // Author delete
            commentAdapter.setItemLongClickListener { _, position ->
                val id = (commentAdapter.data[position] as StateComment).id
                showDeleteDialog(id)
                false
            }
        }
        binding.commentList.adapter = commentAdapter
    }

    private fun showDeleteDialog(commentId: Int) {
        QMUIBottomSheet.BottomListSheetBuilder(context)
            .addItem("删除")
            .addItem("取消")
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                onDeleteConfirm(commentId, dialog, position)
            }
            .build()
            .show()
    }

    private fun onDeleteConfirm(
        commentId: Int,
        dialog: QMUIBottomSheet,
        position: Int
    ) {
        // Only the first sheet item deletes; any other position just closes the sheet.
        when (position) {
            0 -> deleteComment(commentId)
            else -> {
            }
        }
        dialog.dismiss()
    }

    private fun deleteComment(commentId: Int) {
        // The spinner stays visible until the likeCount observer receives a value. The request
        // goes through the view model rather than straight to the service.
        showLoading(true)
        viewModel.likeState(stateId, commentId)
    }

    private fun loadNextPage() {
        // Asks for the page after the field. After the first load of page 1, this asks for page 2,
        // then page 3. The field advances only when a page arrives.
        requestComments(stateId, pageNo = pageNo + 1)
    }

    private fun requestComments(
        stateId: Int,
        pageSize: Int = 20,
        pageNo: Int = 1
    ) {
        isLoading = true
        ServiceHub.getAudioService().getStateCommentList(
            ServiceHub.buildJsonBody(
                hashMapOf(
                    "id" to stateId,
                    "pageSize" to pageSize,
                    "pageNo" to pageNo
                )
            )
        )
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<CommonListResponse<StateComment>>() {
                override fun onNext(response: CommonListResponse<StateComment>) {
                    isLoading = false
                    Logger.i("size: ${commentAdapter.data.size}")
                    // Page 1 replaces the whole list, so a reload does not duplicate rows; later
                    // pages are appended at the end.
                    if (pageNo == 1) commentAdapter.clear()
                    commentAdapter.insertAll(commentAdapter.data.size, response.list)
                    // The parameter shadows the field, so the qualified name is needed to store
                    // the page that actually arrived.
                    this@StateCommentFragment.pageNo = pageNo
                    // Example: with totalPages 3, receiving page 3 sets isLastPage, and after that
                    // scroll events stop requesting.
                    if (pageNo >= response.totalPages) {
                        isLastPage = true
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isLoading = false
                }
            })
    }

    private fun showLoading(visible: Boolean) {
        // Toggles only the progress view inside the loading layout, looking it up by id on every
        // call.
        binding.loadingLayout
            .findViewById<View>(com.welvidor.natives.ivp.R.id.loading_progress)
            .visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun getStateDetailActivity(): StateDetailActivity? {
        // Returns null when the fragment sits in any other activity, which turns the reply and
        // scroll calls into no-ops.
        return activity as? StateDetailActivity
    }

    companion object {

        /**
         * The bundle keys here must match the ones read in onAttach.
         */
        fun newInstance(
            stateId: Int,
            userId: Int
        ): StateCommentFragment {
            return StateCommentFragment().apply {
                arguments = Bundle().apply {
                    putInt("state_id", stateId)
                    putInt("userId", userId)
                }
            }
        }
    }
}
