/*
 * Lists the users who visited the current user, fetched ten per page from the audio service and
 * shown through VisitorAdapter. Page 1 loads on the first resume, on a RechargeEvent from the
 * event bus, and on the resume after the open-member button is tapped. Later pages load when the
 * list is scrolled to its last item or the refresh layout asks for more. The page, loadingMore and
 * noMoreData fields are shared by the scroll listener, onLoadMore and the request observer, which
 * keep one load-more request in flight and stop paging after a short page. Item taps by users who
 * are neither in member mode nor authenticated open the purchase dialog instead of a profile.
 */
package com.welvidor.natives.ivp.member.visit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import androidx.databinding.DataBindingUtil as BindingUtil
import org.greenrobot.eventbus.EventBus as EventHub
import com.welvidor.ivp.core.api.model.IMSendGiftResponse
import com.welvidor.ivp.core.api.model.VisitorListResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.natives.ivp.profile.SocialProfileActivity
import com.welvidor.rongim.conversation.ConversationActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ActivityVisitorBinding
import app.vip.VipPurchaseDialog as MemberDialogFragment
import app.http.ServiceHub
import app.user.ChatIdentityHelper
import app.imuser.IMUserRepository
import app.error.BaseErrorObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener as LoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshableLayout
import mapper.ApiResultMapper
import app.core.ToastUtil
import javax.inject.Inject

@AndroidEntryPoint
class VisitorActivity : HiltVisitorActivityBase(), LoadMoreListener {

    private lateinit var binding: ActivityVisitorBinding
    private lateinit var adapter: VisitorAdapter
    /**
     * Read from the "member" intent extra; together with isVipUser it controls the open-member
     * group and item taps, and it is copied to the adapter on each page-1 result.
     */
    private var memberMode = false
    private var noMoreData = false
    /**
     * Set before a load-more request and cleared by the observer only for pages above 1, so scroll
     * events during a request cannot advance page again.
     */
    private var loadingMore = false

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    @Inject
    lateinit var remoteUserDatasource: IMUserRepository

    /**
     * Holds the last requested page; loadVisitors has its own page parameter, and the observer
     * reads that parameter, not this field.
     */
    private var page = 1
    /**
     * Read once when the activity is constructed, so a later change in authentication does not
     * change this screen's gating.
     */
    private val isVipUser = ChatIdentityHelper.isAuthenticated()
    private var firstResume = true

    override fun initIntent() {
        super.initIntent()
        // A null intent or a missing extra both give false.
        memberMode = intent?.getBooleanExtra("member", false) ?: false
    }

    override fun onLoadMore(refreshLayout: RefreshableLayout) {
        if (loadingMore) return
        loadingMore = true
        // Pre-increment, so with page at 1 this requests page 2 and leaves the field at 2.
        loadVisitors(++page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtil.setContentView(this, R.layout.activity_visitor)
        // Registered here and unregistered in onDestroy, so onRechargeSuccess only receives events
        // while the activity exists.
        EventHub.getDefault().register(this)
        binding.visitorToolbar.setNavigationOnClickListener {
            finish()
        }
        setupOpenMemberButton()
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHub.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(rechargeEvent: RechargeEvent) {
        // Reloading page 1 also passes the response's vipType to applyMemberVipState.
        refreshFirstPage()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume, or a resume after firstResume is set back to true, reloads page
        // 1; other resumes keep the current list.
        if (firstResume) {
            refreshFirstPage()
            firstResume = false
        }
    }

    private fun setupOpenMemberButton() {
        binding.openMemberGroup.isVisible = !memberMode && !isVipUser
        binding.openMember.setOnClickListener {
            // Arms a page-1 reload for the next onResume.
            firstResume = true
            showMemberDialog()
        }
    }

    private fun setupRecyclerView() {
        binding.refreshLayout.setRefreshHeader(ImRefreshHeader(binding.refreshLayout.context))
        // Pull-to-refresh is turned off, so the list only grows through load-more.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener(this)
        adapter = VisitorAdapter()
        adapter.setOnVisitorClickListener(object : VisitorAdapter.OnVisitorClickListener {
            override fun onGreetClick(userId: String) {
                // userId is parsed with toInt, so a non-numeric id throws NumberFormatException
                // here.
                val imId = ChatIdentityHelper.formatImId(userId.toInt(), !ChatIdentityHelper.isAlias2())
                remoteUserDatasource.getUser(imId) {
                    ConversationActivity.launch(this@VisitorActivity, it)
                }
            }

            override fun onGiftClick(userId: String) {
                sendGift(userId)
            }
        })

        adapter.setItemClickListener { view, position ->
            if (!memberMode && !isVipUser) {
                showMemberDialog()
            } else {
                SocialProfileActivity.start(
                    this@VisitorActivity,
                    adapter.data[position].userId.toInt()
                )
            }
        }
        binding.visitorList.adapter = adapter
        binding.visitorList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The cast requires the list's layout manager to be a LinearLayoutManager,
                // otherwise it throws ClassCastException.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                // Runs on every scroll state change while the last item is visible; the
                // loadingMore check in onLoadMore drops repeats, and noMoreData stops paging after
                // a short page.
                if (lastItemPosition == adapter.itemCount - 1 && !noMoreData) {
                    onLoadMore(binding.refreshLayout)
                }
            }
        })
    }

    private fun refreshFirstPage() {
        // Turns load-more back on after a short page may have turned it off.
        binding.refreshLayout.setEnableLoadMore(true)
        // Resets the field so the next load-more asks for page 2.
        page = 1
        loadVisitors()
    }

    private fun loadVisitors(page: Int = 1, limit: Int = 10) {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["pageNum"] = limit
        ServiceHub.getAudioService().getVisitorList(ServiceHub.buildJsonBody(map))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<VisitorListResponse>() {
                override fun onNext(value: VisitorListResponse) {
                    binding.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                    // Only load-more requests set loadingMore, so only they clear it.
                    if (page > 1) loadingMore = false
                    val list = value.viewList
                    // Page 1 replaces the whole list and decides the empty view; later pages only
                    // append.
                    if (page == 1) {
                        applyMemberVipState(value.vipType)
                        adapter.clear()
                        binding.emptyView.isVisible = list.isEmpty()
                    }
                    adapter.appendAll(list)
                    // A page shorter than the limit counts as the last one, e.g. 7 items with
                    // limit 10 sets noMoreData and disables load-more.
                    if (list.size < limit) {
                        noMoreData = true
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (page > 1) {
                        loadingMore = false
                        // Example: the field is 3 after onLoadMore and the request for page 3
                        // fails, so the field goes back to 2 and the next load-more asks for 3
                        // again. If a refresh has since reset the field to 1, the values differ
                        // and it is left alone.
                        if (page == this@VisitorActivity.page) this@VisitorActivity.page--
                    }
                    binding.refreshLayout.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                }
            })
    }

    private fun sendGift(userId: String) {
        // Sends one of a fixed gift id to the given user; the reply is handled by
        // SendGiftObserver.
        ServiceHub.getInstance().createImService().sendGift(userId, "2578", 1)
            .subscribe(SendGiftObserver())
    }

    private fun showMemberDialog() {
        MemberDialogFragment.newInstance()
            .show(supportFragmentManager, null)
    }

    private fun applyMemberVipState(vipType: Int) {
        adapter.memberMode = memberMode
        // Passes the vipType from the page-1 response into the in-memory user data.
        userInMemoryDatasource.updateMember(vipType)
    }

    companion object Launcher {
        /**
         * @param isMember 是否为会员 true: 会员 false: 非会员
         */
        fun launch(context: Context, isMember: Boolean) {
            context.startActivity(Intent(context, VisitorActivity::class.java).apply {
                putExtra("member", isMember)
            })
        }
    }

    private class SendGiftObserver : BaseErrorObserver<IMSendGiftResponse>() {
        override fun onNext(value: IMSendGiftResponse) {
            // Result 0 shows a literal text toast, 1 and 3 show string-resource toasts, and any
            // other code shows nothing; errors are left to BaseErrorObserver.
            when (value.result) {
                0 -> ToastUtil.showShortToast("送礼成功")
                1 -> ToastUtil.showResToast(R.string.imi_roller_shellfish_no_enough)
                3 -> ToastUtil.showResToast(R.string.im_chat_can_not_reach_shield_by_other_gift)
            }
        }
    }
}
