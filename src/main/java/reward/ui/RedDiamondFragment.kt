/*
 * Shows a paged list of red-diamond gift income, fetching pages straight from the audio service
 * instead of through a view model. loadPage posts the page number and PAGE_SIZE as a JSON body,
 * maps the reply through ApiResultMapper and handles it in a BaseErrorObserver. Items are
 * appended, an empty first page reveals the placeholder, and loading stops once the adapter holds
 * totalRows items or the page reaches totalPage. pageNum, loading and reachedEnd are shared by the
 * load-more callback, the scroll listener and the response handlers, and loading prevents a second
 * request while one is pending.
 */
package reward.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentRedDiamondBinding
import app.error.BaseErrorObserver
import app.http.ServiceHub
import mapper.ApiResultMapper
import com.faceunity.nama.R
import com.welvidor.ivp.core.api.model.GiftRewardResponse
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class RedDiamondFragment : Fragment(), OnLoadMoreListener {

    private var _binding: FragmentRedDiamondBinding? = null
    /**
     * Non-null accessor; valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: RedDiamondAdapter
    /**
     * Set by markReachedEnd; makes the scroll listener ignore further bottom reaches.
     */
    private var reachedEnd = false

    /**
     * True while a page request is in flight.
     */
    private var loading = false

    /**
     * Last page requested; onLoadMore advances it before loading and onError moves it back on
     * failure.
     */
    private var pageNum = 1

    companion object {
        const val PAGE_SIZE = 20

        fun newInstance(): RedDiamondFragment {
            return RedDiamondFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRedDiamondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        showEmpty()
        // Uses the default page 1, the only page whose empty result shows the placeholder.
        loadPage()
    }

    private fun showEmpty() {
        binding.emptyLayout.image.setImageResource(R.drawable.empty_heart_gray)
        binding.emptyLayout.text.apply {
            text = "暂无获得红钻记录"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextColor(Color.parseColor("#2B2B2B"))
        }
    }

    private fun setupList() {
        binding.refreshLayout.apply {
            // Pull-down refresh is off; data arrives only through load-more.
            setEnableRefresh(false)
            setOnLoadMoreListener(this@RedDiamondFragment)
        }

        adapter = RedDiamondAdapter()
        binding.rewardList.adapter = adapter
        binding.rewardList.itemAnimator = null
        binding.rewardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires when the adapter's last row is the last visible one, e.g. 20 items and
                // position 19 visible; the cast requires a LinearLayoutManager.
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

    private fun markReachedEnd() {
        reachedEnd = true
        binding.refreshLayout.finishLoadMore(false)
    }

    private fun loadPage(page: Int = 1) {
        // Set before subscribing and cleared in both onNext and onError, which keeps onLoadMore
        // from overlapping requests.
        loading = true
        val params = HashMap<String, Any>()
        params["pageSize"] = PAGE_SIZE
        params["pageNum"] = page

        // The subscription is not stored, so callbacks can arrive after onDestroyView; both
        // handlers therefore check _binding before touching views.
        ServiceHub.getAudioService().getGiftIncome(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<GiftRewardResponse>() {
                override fun onNext(response: GiftRewardResponse) {
                    // Cleared before the binding check so the flag is reset even when the view is
                    // gone.
                    loading = false
                    if (_binding == null) return
                    binding.refreshLayout.finishRefresh()
                    if (response.list.isNotEmpty()) {
                        adapter.appendAll(response.list)
                    } else if (page == 1) {
                        binding.emptyLayout.root.visibility = View.VISIBLE
                    }
                    // Example with 45 rows over 3 pages: after page 2 the adapter holds 40 < 45
                    // and 2 < 3, so loading continues; after page 3 it holds 45 and 3 >= 3, so the
                    // end is marked.
                    if (adapter.data.size >= response.totalRows || page >= response.totalPage) {
                        markReachedEnd()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loading = false
                    // Example: onLoadMore raised pageNum to 3 and page 3 failed; pageNum returns
                    // to 2 so the next load-more asks for page 3 again.
                    if (page > 1) pageNum = page - 1
                    if (_binding == null) return
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Drops triggers from the scroll listener or the footer while a request is pending, so a
        // page is neither skipped nor fetched twice.
        if (loading) return
        pageNum++
        loadPage(pageNum)
    }
}
