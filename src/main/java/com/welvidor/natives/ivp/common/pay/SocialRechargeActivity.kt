/*
 * Shows a recharge screen where the user picks an amount from a grid and pays through one of two
 * channels. onCreate registers with EventBus, wires the clicks, observes SocialRechargeViewModel
 * and starts the initial loads. Each new item list goes to the adapter, and findDefaultOption then
 * records the preselected index and amount. selectRechargeItem keeps selectedPosition and
 * selectedRmb in step with the adapter's select flags. startPayment passes selectedRmb and
 * rechargeType to the inherited rechargeViewModel, and a RechargeEvent reloads the balance and the
 * items.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.ClickUtils
import app.core.DensityUtils
import app.core.ListUtils
import app.recharge.PayChannel
import app.recharge.SocialRechargeActivityBase as RechargeActivity
import app.recharge.RechargeListItem
import app.recharge.SocialRechargeAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.pay.golddetail.GoldDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySocialRechargeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
@Route(path = "/sdk/activity/social_recharge")
class SocialRechargeActivity : RechargeActivity() {

    private lateinit var binding: ActivitySocialRechargeBinding

    private var roomId = ""

    /**
     * 当前的支付场景
     */
    private var rechargeType = 7

    /**
     * 当前选中的充值金额
     */
    private var selectedRmb: Int = 0

    /**
     * 记录当前选中选项位置
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Created on first use in initRecyclerView, and each item tap is routed to selectRechargeItem
     * with its adapter position.
     */
    private val rechargeAdapter by lazy {
        SocialRechargeAdapter().apply {
            setItemClickListener { _, position ->
                selectRechargeItem(position)
            }
        }
    }

    private val viewModel: SocialRechargeViewModel by viewModels()

    override fun setContentViewByBinding() {
        binding = ActivitySocialRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initIntent() {
        super.initIntent()
        // Missing extras fall back to defaults; start() passes no extras, so a screen opened
        // through it has an empty roomId and rechargeType 7.
        roomId = intent?.getStringExtra("roomId") ?: ""
        rechargeType = intent?.getIntExtra("type", 7) ?: 7
    }

    private fun initToolbar() {
        binding.tb.setNavigationOnClickListener {
            finish()
        }

        binding.tvGoldDetail.setOnClickListener {
            ClickUtils.noFastClick(it) {
                GoldDetailActivity.start(this@SocialRechargeActivity)
            }
        }

    }

    private fun initRecyclerView() {
        binding.rvRecharge.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dpToPx(binding.rvRecharge.context, 10f),
                false
            )
        )
        // With no animator, the notifyItemChanged calls made on selection redraw the items without
        // the default change animation.
        binding.rvRecharge.itemAnimator = null
        binding.rvRecharge.adapter = rechargeAdapter
    }

    private fun initPayEvent() {
        binding.alipay.setOnClickListener { View ->
            ClickUtils.noFastClick(View) {
                startPayment(
                    PayChannel.ZFB
                )
            }
        }
        binding.wechat.setOnClickListener { View ->
            ClickUtils.noFastClick(View) {
                startPayment(
                    PayChannel.WX
                )
            }
        }
        binding.firstRechargeBanner.setOnClickListener {
            ClickUtils.noFastClick(it) {
                FirstRechargePrizeActivity.start(this@SocialRechargeActivity)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.amountText.observe(this) {
            binding.tvBalance.text = it
        }
        viewModel.bannerVisible.observe(this) {
            binding.firstRechargeBanner.isVisible = it
        }
        viewModel.items.observe(this) {
            rechargeAdapter.replaceAll(it)
            // This runs after every list replacement, so each reload reads the default option
            // again from the new data.
            findDefaultOption()
        }
        viewModel.openState.observe(this) {
            // INVISIBLE keeps the button's layout space when the flag is false, unlike GONE.
            binding.alipay.isInvisible = !it
        }
        viewModel.firstRechargeOpen.observe(this) {
            binding.wechat.isInvisible = !it
        }
    }

    private fun loadInitialData() {
        viewModel.reloadData()
        viewModel.loadOrders()
        viewModel.loadPaymentInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onRechargeSuccess only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this)
        initToolbar()
        initRecyclerView()
        observeViewModel()
        initPayEvent()
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 充值成功后重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(event: RechargeEvent) {
        viewModel.reloadData()
        viewModel.loadOrders()
    }

    private fun findDefaultOption() {
        // If several items have defaultOpt 1, the last one wins; if none does, selectedPosition
        // and selectedRmb keep their previous values.
        rechargeAdapter.data.forEachIndexed { index: Int, bean: RechargeListItem ->
            if (bean.item.defaultOpt == 1) {
                // 记录默认选项的位置和金额
                selectedPosition = index
                selectedRmb = bean.item.rmb
            }
        }
    }

    private fun startPayment(channel: PayChannel) {
        // selectedRmb stays 0 until a default option or a tapped item sets it.
        rechargeViewModel.payWithWay(channel.type, selectedRmb, rechargeType)
    }

    /**
     * 选择充值子项
     */
    private fun selectRechargeItem(position: Int) {
        // Tapping the item that is already selected changes nothing.
        if (position == selectedPosition) {
            return
        }

        // With selectedPosition 1 and a tap on 3, item 1 is cleared and redrawn, then item 3 is
        // marked and its rmb stored, so selectedPosition becomes 3. On the first pick, NO_POSITION
        // (-1) fails the bounds check, so nothing is cleared.
        if (ListUtils.isIndexInBounds(rechargeAdapter.data, selectedPosition)) {
            // 取消前一个选中
            rechargeAdapter.data[selectedPosition].select = false
            rechargeAdapter.notifyItemChanged(selectedPosition)
        }

        if (ListUtils.isIndexInBounds(rechargeAdapter.data, position)) {
            // 选中当前项
            rechargeAdapter.data[position].run {
                select = true
                selectedRmb = item.rmb
            }
            rechargeAdapter.notifyItemChanged(position)
            selectedPosition = position
        }
    }

    companion object {
        /**
         * Starts the screen without extras, so initIntent applies its defaults.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SocialRechargeActivity::class.java))
        }
    }
}
