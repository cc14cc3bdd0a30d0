/*
 * Shows a paged red-packet ranking. The first page fills three podium views and sends the
 * remaining records to a list adapter, and later pages only append to the list. More pages are
 * requested from two places, the refresh layout's load-more callback and a scroll listener that
 * fires when the last row is visible. Both go through onLoadMore, which bumps page unless a
 * request is already running. The fields page, isLoading and hasNoMore are shared between the
 * request callbacks and these triggers, and a page shorter than pageSize ends paging for good.
 */
package com.welvidor.rongim.redpacket.rank

import adapter.RedPacketRankAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRechargeActivity
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.ivp.core.api.model.RedPacketRankItem
import com.welvidor.ivp.core.api.model.RedPacketRankResponse
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.rongim.R
import databinding.ActivityRedPacketRankBinding
import app.http.ServiceHub
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.error.BaseErrorObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import mapper.ApiResultMapper
import dating.SocialContainerFragment
import app.user.ChatIdentityHelper

/**
 * 红包排行榜页面
 */
class RedPacketRankActivity : BaseRechargeActivity(), OnLoadMoreListener {

    /**
     * Opens the screen with a plain intent carrying no extras.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RedPacketRankActivity::class.java))
        }
    }

    private lateinit var binding: ActivityRedPacketRankBinding
    /**
     * Number of the last page requested; onLoadMore increments it before each request and onError
     * rolls it back.
     */
    private var page = 1
    /**
     * Set once a page comes back shorter than pageSize and never cleared; it stops the scroll
     * listener from asking for more.
     */
    private var hasNoMore = false
    /**
     * True from the start of a request until its onNext or onError, so that the two load-more
     * triggers cannot start overlapping requests.
     */
    private var isLoading = false
    private lateinit var adapter: RedPacketRankAdapter
    /**
     * Read once when the activity is constructed, so list clicks use this snapshot while the
     * podium views check authentication on every click.
     */
    private val canOpenProfile = ChatIdentityHelper.isAuthenticated()

    override fun setContentViewByDataBinding() {
        binding = ActivityRedPacketRankBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initStatusBar2()
        configList()
        loadRankList()
    }

    private fun initStatusBar2() {
        ImmersionBar.with(this)
            .statusBarColorTransformEnable(false)
            .titleBar(binding.statusBarView)
            .init()
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun configList() {
        val refreshLayout = binding.refreshLayout
        refreshLayout.setRefreshHeader(ImRefreshHeader(refreshLayout.context))
        // Pull-to-refresh is off, so data only grows through load-more; finishRefresh calls below
        // are then harmless no-ops.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener(this)

        adapter = RedPacketRankAdapter().apply {
            setItemClickListener { _, position ->
                if (canOpenProfile) {
                    // The adapter holds only ranks four and down, so position 0 here is the
                    // fourth-ranked user.
                    val item = data[position]
                    val id = ChatIdentityHelper.stripEtpPrefix(item.userId)
                    // The stripped id must be a plain decimal integer, since toInt throws
                    // otherwise.
                    SocialContainerFragment.openUserProfile(id.toInt(), ChatIdentityHelper.isFemale(item.gender))
                }
            }
        }

        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Runs on every scroll state change while the last row shows. With an empty list
                // both sides are -1 (NO_POSITION), so this also matches, and onLoadMore's
                // isLoading check absorbs repeats.
                if (lastVisibleItemPosition == adapter.itemCount - 1 && !hasNoMore) {
                    onLoadMore(binding.refreshLayout)
                }
            }
        })
    }

    private fun loadRankList(pageNo: Int = 1, pageSize: Int = 20) {
        isLoading = true
        val requestEntity = hashMapOf<String, Any>(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        ServiceHub.getAudioService()
            .getRedPacketRankList(ServiceHub.buildJsonBody(requestEntity))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<RedPacketRankResponse>() {
                override fun onNext(t: RedPacketRankResponse) {
                    isLoading = false
                    // Both are finished because the request may have been started by either
                    // trigger.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    val records = t.list
                    if (pageNo == 1) {
                        // The first three entries go to the podium views, the rest to the list
                        if (records.isNotEmpty()) {
                            binding.rankFirst.setRankInfo(records[0])
                        }
                        if (records.size > 1) {
                            binding.rankSecond.setRankInfo(records[1])
                        }
                        if (records.size > 2) {
                            binding.rankThird.setRankInfo(records[2])
                        }
                        if (records.size > 3) {
                            adapter.appendAll(records.subList(3, records.size))
                        }
                    } else {
                        adapter.appendAll(records)
                    }
                    // Page 1 counts the podium entries too: with pageSize 20 and 15 records
                    // returned, 3 go to the podium, 12 to the list, and 15 < 20 ends paging.
                    if (records.size < pageSize) {
                        hasNoMore = true
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(cause: Throwable) {
                    super.onError(cause)
                    isLoading = false
                    // A failed page 1 goes back to 0, so the next load-more asks for page 1 again.
                    page = pageNo - 1
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Drops the call while a request is in flight, so page is not advanced twice for one
        // response.
        if (isLoading) return
        page++
        loadRankList(pageNo = page)
    }
}
