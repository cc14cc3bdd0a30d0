/*
 * Screen for sending one greeting text to a configured list of targets and for paging through past
 * group greetings. On create it wires the views, subscribes to the view model's config and send
 * result, then loads the first page. When a config arrives, it sets the price display, the target
 * list and the comma-joined target ids. A successful send clears the input and reloads from page
 * one. History pages are fetched from the service 10 at a time and appended, and pageNum is the
 * counter shared by the reload and load-more paths.
 */
package com.welvidor.rongim.greeting.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.base.BaseRechargeActivity
import app.core.noFastClick
import com.welvidor.ivp.core.api.model.GroupGreetHistoryResponse
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import databinding.ActivityGroupGreetBinding
import app.greeting2.GroupGreetConfigModel
import app.greeting2.GroupGreetHistoryAdapter
import app.greeting2.GroupGreetTargetAdapter
import greet.GroupGreetViewModel
import greet.limitWithPlaceholder
import greet.toHistoryModels
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import mapper.ApiResultMapper
import app.http.ServiceHub
import app.error.BaseErrorObserver

class GroupGreetActivity : BaseRechargeActivity(), OnLoadMoreListener {

    private val viewModel by viewModels<GroupGreetViewModel>()
    private var price = 0

    private lateinit var binding: ActivityGroupGreetBinding

    /**
     * Last requested history page: reset to 1 by reloadFirstPage and incremented before each
     * load-more request.
     */
    private var pageNum = 1
    private lateinit var historyAdapter: GroupGreetHistoryAdapter

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.sendButton.setOnClickListener {
            it.noFastClick {
                sendGreeting()
            }
        }
        binding.root.setOnClickListener {
            hideKeyboard()
        }

        binding.refreshLayout.apply {
            setRefreshHeader(ImRefreshHeader(context))
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnLoadMoreListener(this@GroupGreetActivity)
        }
        historyAdapter = GroupGreetHistoryAdapter().apply {
            setItemClickListener { _, position ->
                hideKeyboard()
                // Opens the detail screen for the msgId of the tapped record, read from the
                // adapter's current data.
                GroupGreetDetailActivity.start(
                    this@GroupGreetActivity.context,
                    data[position].msgId
                )
            }
        }
        binding.historyListView.adapter = historyAdapter
    }

    /**
     * Load-more is re-enabled because an earlier last-page response may have switched it off. The
     * adapter is cleared before loading so page 1 replaces the old rows instead of being appended
     * after them.
     */
    private fun reloadFirstPage() {
        pageNum = 1
        viewModel.requestConfig()
        binding.refreshLayout.setEnableLoadMore(true)
        historyAdapter.clear()
        loadHistoryPage()
    }

    private fun sendGreeting() {
        // targetNames stays empty until applyConfig runs, so sending does nothing before a config
        // arrives or when the target list is empty.
        if (targetNames.isEmpty()) return
        hideKeyboard()
        viewModel.sendGreeting(
            content = binding.contentInput.text.toString().trim(),
            targetNames = targetNames,
        )
    }

    /**
     * Page numbers start at 1 and each request asks for 10 records.
     */
    private fun loadHistoryPage(page: Int = 1) {
        val paramMap = HashMap<String, Any>().apply {
            put("pageNum", page)
            put("pageSize", 10)
        }
        val params = ServiceHub.buildJsonBody(paramMap)
        ServiceHub.getAudioService().getGroupGreetHistory(params)
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<GroupGreetHistoryResponse>() {
                override fun onNext(t: GroupGreetHistoryResponse) {
                    binding.refreshLayout.finishLoadMore()
                    val records = t.list

                    // An empty page appends nothing but still stops the load-more indicator above.
                    if (records.isNotEmpty()) {
                        historyAdapter.appendAll(records.toHistoryModels())
                    }

                    // Example: with totalPage 3, the response for page 3 turns load-more off.
                    if (t.totalPage == page) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Stops the load-more indicator on failure so the list can be pulled again.
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        loadHistoryPage(pageNum)
    }

    private fun applyConfig(config: GroupGreetConfigModel) {
        price = config.priceAmount
        updateFreePrice(config.priceAmount)
        showTargets(config.targetList)
        // Example: targets with user ids a and b give "a,b", and an empty list gives an empty
        // string, which blocks sending.
        targetNames = config.targetList.joinToString(",") { it.userId }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        observeViewModel()
        reloadFirstPage()
    }

    private fun updateFreePrice(price: Int) {
        // A price of 0 shows the free icon. Otherwise 20 renders as "20金豆/次".
        if (price == 0) {
            binding.freeIcon.visibility = View.VISIBLE
        } else {
            binding.freeIcon.visibility = View.GONE
            binding.priceText.text = "${price}金豆/次"
        }
    }

    private fun showTargets(list: List<GroupGreetTargetModel>) {
        val adapter = GroupGreetTargetAdapter(list.limitWithPlaceholder()).apply {
            setItemClickListener { _, _ ->
                hideKeyboard()
            }
        }
        binding.targetListView.adapter = adapter
        // The count uses the full list size, not the possibly limited list shown in the adapter.
        binding.targetCountText.text = "一键群发：${list.size}人"
    }

    private var targetNames: String = ""

    private fun observeViewModel() {
        viewModel.config.observe(this) {
            applyConfig(it)
        }
        viewModel.sendResult.observe(this) {
            // Only a true result not yet handled clears the input and reloads. False, null or an
            // already handled result is ignored.
            if (it.getContentIfNotHandled() == true) {
                binding.contentInput.setText("")
                reloadFirstPage()
            }
        }
    }

    override fun setContentViewByDataBinding() {
        // Every other method reads binding, so it must be assigned here before they run.
        binding = ActivityGroupGreetBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.contentInput)
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, GroupGreetActivity::class.java))
        }
    }
}
