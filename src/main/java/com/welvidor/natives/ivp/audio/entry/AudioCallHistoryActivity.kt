/*
 * Shows the user's audio call history as a list that grows by PAGE_SIZE entries per request, with
 * refresh turned off and only load-more enabled. onCreate builds the list and requests page 1.
 * Further pages come from onLoadMore, reached either through the refresh layout or through the
 * scroll listener when the last row is visible. loadData turns pageNo into a 1-based start offset,
 * and its callback clears the list on page 1, appends rows and marks the end of data when a page
 * comes back short. mLoading and mHasMore are shared between the scroll listener and the callback
 * to hold back extra requests.
 */
package com.welvidor.natives.ivp.audio.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvidor.ivp.core.api.model.AudioCallHistoryResponse
import com.welvidor.ivp.core.api.model.History
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.profile.SocialProfileActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.base.BaseRechargeActivity
import app.chat.ItemListAdapter
import databinding.ActivityStateLikeListBinding
import app.error.BaseErrorObserver
import app.http.ServiceHub
import mapper.ApiResultMapper
import app.ivp.UserSession
import java.util.HashMap

class AudioCallHistoryActivity : BaseRechargeActivity(), OnLoadMoreListener {

    private lateinit var binding: ActivityStateLikeListBinding
    private lateinit var mAdapter: HistoryAdapter
    private var pageNo = 1
    /**
     * Set true once a page returns fewer than PAGE_SIZE rows; while it is true, the scroll
     * listener stops asking for more.
     */
    private var mHasMore = false
    /**
     * True from the start of a request until its onNext or onError runs, so the scroll listener
     * does not fire a second request meanwhile.
     */
    private var mLoading = false

    /**
     * Assigns the lateinit binding that initView and loadData read, so it has to run before them.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivityStateLikeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadData()
    }

    private fun initView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(this)
        mAdapter = HistoryAdapter()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Runs on every scroll state change, so resting on the last row requests the next
                // page even when the refresh layout has not triggered load-more.
                if (lastVisiblePosition == mAdapter.itemCount - 1 && !mHasMore && !mLoading) {
                    onLoadMore(binding.refreshLayout)
                }
            }
        })
        mAdapter.setOnItemClickListenerOrNull { _, position ->
            if (UserSession.getInstance().isAuthenticated == 0) {
                SocialProfileActivity.start(context, mAdapter.data[position].userId)
            }
        }
    }

    private fun loadData() {
        val data = HashMap<String, Any>()
        // pageNo 3 gives startNo (3 - 1) * 15 + 1 = 31, asking for rows 31 to 45.
        data["startNo"] = (pageNo - 1) * PAGE_SIZE + 1
        data["num"] = PAGE_SIZE
        mLoading = true
        ServiceHub.getAudioService()
            .getInviteHistory(ServiceHub.buildJsonBody(data))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<AudioCallHistoryResponse>() {
                override fun onNext(data: AudioCallHistoryResponse) {
                    mLoading = false
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    val list = data.list
                    // Only the first page clears the adapter, so later pages append to the rows
                    // already shown.
                    if (pageNo == 1) {
                        mAdapter.clear()
                        if (list.size == 0) {
                            showEmptyView()
                        }
                    }
                    mAdapter.addItems(list)
                    if (list.size < PAGE_SIZE) {
                        mHasMore = true
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLoading = false
                    // Undoes the increment from onLoadMore so the next load-more requests the same
                    // page again; page 1 is never decremented.
                    if (pageNo > 1) pageNo--
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    showEmptyView()
                }
            })
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        loadData()
    }

    /**
     * Every row, whatever its position, uses the same item_audio_call_history layout.
     */
    class HistoryAdapter : ItemListAdapter<History>() {

        override fun getLayoutResId(position: Int): Int {
            return R.layout.item_audio_call_history
        }
    }

    companion object {

        const val PAGE_SIZE = 15

        fun start(context: Context) {
            val starter = Intent(context, AudioCallHistoryActivity::class.java)
            context.startActivity(starter)
        }
    }
}
