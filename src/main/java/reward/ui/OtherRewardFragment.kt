/*
 * Shows a paged list of reward entries whose data comes from OtherRewardViewModel as LoadResult
 * states. onViewCreated builds the list, styles the empty placeholder, starts observing state and
 * then asks for the first page. Further pages are requested from the refresh layout's load-more
 * callback or from a scroll listener that fires when the last item is visible, both through
 * onLoadMore. Success appends items and either re-arms load-more or marks the end, Empty reveals
 * the placeholder, and Error closes the load-more spinner as failed.
 */
package reward.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LoadResult
import app.databinding2.OtherRewardBinding
import app.base.BaseFragment
import com.faceunity.nama.R
import com.welvidor.natives.ivp.income.detail.OtherRewardViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OtherRewardFragment : BaseFragment(), OnLoadMoreListener {

    /**
     * viewModels() scopes the instance to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    private val viewModelLazy: OtherRewardViewModel by viewModels()

    private var _binding: OtherRewardBinding? = null
    /**
     * Non-null accessor; valid only between onCreateView and onDestroyView and throws outside that
     * window.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: DiamondAdapter
    /**
     * Set once a last page arrives; the scroll listener then stops requesting pages.
     */
    private var reachedEnd = false

    /**
     * Index passed through newInstance and read back in onAttach; stays 0 when no argument is
     * present.
     */
    private var position = 0
    private var pageNum = 1

    companion object {
        const val ARG_POSITION = "position"
        const val PAGE_SIZE = 20

        /**
         * Storing the index in arguments rather than a field lets the framework restore it when it
         * recreates the fragment.
         */
        fun newInstance(position: Int): OtherRewardFragment {
            val fragment = OtherRewardFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            position = it.getInt(ARG_POSITION, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OtherRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; finishRefresh checks for this null before touching views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        showEmptyState()

        // viewLifecycleOwner stops delivery after onDestroyView, so the binding reads inside the
        // observer run only while a view exists.
        viewModelLazy.state.observe(viewLifecycleOwner) { result ->
            when (result) {
                // Loading leaves the UI untouched; spinners are closed only by the outcomes below.
                LoadResult.Loading -> Unit
                LoadResult.Empty -> {
                    finishRefresh()
                    showEmptyLayout()
                }
                LoadResult.Error -> {
                    finishRefresh()
                    // Passing false tells the refresh layout the load-more attempt failed.
                    binding.refreshLayout.finishLoadMore(false)
                }
                is LoadResult.Success -> {
                    finishRefresh()
                    adapter.appendAll(result.items)
                    // A last page disables further loading; otherwise finishLoadMore() re-arms the
                    // footer for the next page.
                    if (result.isLastPage) setNoMoreData() else binding.refreshLayout.finishLoadMore()
                }
            }
        }
        // Requested after the observer is attached so the first result updates this view.
        viewModelLazy.loadRewards()
    }

    private fun finishRefresh() {
        if (_binding == null) {
            return
        }
        binding.refreshLayout.finishRefresh()
    }

    private fun showEmptyState() {
        binding.emptyLayout.image.setImageResource(R.drawable.empty_heart_gray)
        binding.emptyLayout.text.apply {
            text = "暂无获得钻石记录"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextColor(Color.parseColor("#2B2B2B"))
        }
    }

    private fun setupList() {
        binding.refreshLayout.apply {
            // Pull-down refresh is off; only the bottom load-more path fetches data.
            setEnableRefresh(false)
            setOnLoadMoreListener(this@OtherRewardFragment)
        }

        adapter = DiamondAdapter()
        binding.rewardList.adapter = adapter
        binding.rewardList.itemAnimator = null
        binding.rewardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires when the adapter's last row is the last visible one, e.g. 20 items and
                // position 19 visible. The cast requires the list to use a LinearLayoutManager.
                if (adapter.itemCount - 1 ==
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                ) {
                    if (reachedEnd) {
                        return
                    }
                    onLoadMore(binding.refreshLayout)
                }
            }
        })
    }

    private fun setNoMoreData() {
        // reachedEnd also silences the scroll trigger, not just the refresh layout footer.
        reachedEnd = true
        binding.refreshLayout.finishLoadMore(false)
    }

    private fun showEmptyLayout() {
        binding.emptyLayout.root.visibility = View.VISIBLE
    }

    /**
     * Shared by the refresh layout and the scroll listener; counts the page locally and asks the
     * view model for the next one.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        viewModelLazy.loadNextPage()
    }
}
