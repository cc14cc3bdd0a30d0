/*
 * Shows a membership purchase screen with two product cards, a privilege list and payment-channel
 * buttons. onCreate wires LiveData observers and then triggers the loads for member info and
 * payment channels. When packages arrive, renderProducts binds the cards and installs a selection
 * listener; that listener swaps the privilege list and sets selectedProduct, which the payment
 * buttons later read. Member info is reloaded on every resume and on each RechargeEvent. The
 * EventBus registration made in onCreate is paired with the unregister in onDestroy.
 */
package com.welvidor.natives.ivp.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.core.ClickUtils
import app.core.VipBadgeBinder
import app.databinding2.ActivityMemberBinding
import app.image.ImageLoader
import app.recharge.PayChannel
import app.vip.MemberProduct
import app.vip.ProductState
import app.vip.VipBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import badge.BadgeType
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.pay.PayWayViewModel
import com.welvidor.natives.ivp.member.privilege.PrivilegeAdapter
import ui.privilege.PrivilegeListDialogFragment as PrivilegeDialog
import com.welvidor.natives.ivp.member.privilege.PrivilegeFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
@Route(path = "/app/activity/member")
class MemberActivity : VipBaseActivity() {

    companion object {
        /**
         * The svip flag travels as the "svip" extra; onCreate reads it into svipFromIntent, and
         * that value picks which card starts selected.
         */
        fun start(context: Context, svip: Boolean = false) {
            val intent = Intent(context, MemberActivity::class.java)
            intent.putExtra("svip", svip)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMemberBinding
    private val memberViewModel: MemberViewModel by viewModels()
    private val payWayViewModel: PayWayViewModel by viewModels()

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    private var svip = false
    private var selectedProduct: MemberProduct? = null
    private var svipFromIntent = false
    private lateinit var privilegeAdapter: PrivilegeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before any load, so a RechargeEvent posted while this screen exists
        // reaches onRechargeSuccess; dropping the unregister in onDestroy would keep this activity
        // referenced by the bus.
        EventBus.getDefault().register(this)
        // Defaults to false when the extra is absent, so the thirty-day card is preselected.
        svipFromIntent = intent.getBooleanExtra("svip", false)
        setupToolbar()
        observeViewModel()
        // onResume also calls this, so the first launch requests member info twice.
        memberViewModel.loadMemberInfo()
        loadPayWayData()
        setupPrivilegeList()
        initClickEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(@Suppress("UNUSED_PARAMETER") event: RechargeEvent) {
        memberViewModel.loadMemberInfo()
    }

    override fun onResume() {
        super.onResume()
        memberViewModel.loadMemberInfo()
    }

    override fun setContentViewByBinding() {
        super.setContentViewByBinding()
        binding = ActivityMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) {
        finish()
    }

    private fun initClickEvent() {
        binding.wxPayView.setOnClickListener { onWxPayClick(it) }
        binding.alipayView.setOnClickListener { onAlipayClick(it) }
    }

    private fun onWxPayClick(view: View) {
        // ClickUtils.noFastClick wraps the payment call so that rapid repeated taps are filtered
        // by that helper.
        ClickUtils.noFastClick(view) { startPayment(PayChannel.WX) }
    }

    private fun onAlipayClick(view: View) {
        ClickUtils.noFastClick(view) { startPayment(PayChannel.ZFB) }
    }

    private fun observeViewModel() {
        userInMemoryDatasource.myInfo.observe(this) { info ->
            if (info != null) {
                ImageLoader.load(this, binding.avatar, info.avatar)
                // The svip state comes from memberType through VipBadgeBinder and is refreshed
                // whenever myInfo emits a non-null value.
                svip = VipBadgeBinder.isSvip(info.memberType)
            }
        }

        payWayViewModel.wxVisible.observe(this) { isOpen ->
            binding.wxPayView.visibility =
                if (isOpen) android.view.View.VISIBLE else android.view.View.GONE
        }

        payWayViewModel.zfbVisible.observe(this) { isOpen ->
            binding.alipayView.visibility =
                if (isOpen) android.view.View.VISIBLE else android.view.View.GONE
        }

        memberViewModel.packages.observe(this) { productState ->
            renderProducts(productState)
        }
    }

    private fun setupPrivilegeList() {
        privilegeAdapter = PrivilegeAdapter().apply {
            setItemClickListener { view, position -> onPrivilegeItemClick(view, position) }
        }
        binding.privilegeList.adapter = privilegeAdapter
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrivilegeItemClick(view: View, position: Int) {
        showPrivilegeDialog(position)
    }

    /**
     * Expects at least two packages, since indexes 0 and 1 are read unconditionally; a third
     * package, when present, is the upgrade option.
     */
    private fun renderProducts(state: ProductState) {
        val products = state.packages
        val thirtyDay = products[0]
        val ninetyDay = products[1]
        val hasUpgrade = products.size >= 3
        // The privileges for the second card are built from the ninety-day package's award, price
        // and day count.
        val subtitle = PrivilegeFactory.create(ninetyDay.totalAward, ninetyDay.totalPrice, ninetyDay.dayNum)
        val nonSubtitle = PrivilegeFactory.defaults()

        // The listener is installed before bindCards and setSelected, so the selection made below
        // can reach it.
        binding.payChoose.onItemSelectedListener = { index ->
            if (index == 0) {
                privilegeAdapter.replaceAll(nonSubtitle)
                binding.upgradeInfo.visibility = View.GONE
                // On the thirty-day card, the payment buttons are hidden when vipType equals
                // BadgeType.SVIP.value, so an SVIP member cannot buy that package here.
                binding.payLayout.visibility =
                    if (state.vipType != BadgeType.SVIP.value) View.VISIBLE else View.GONE
                selectedProduct = thirtyDay
            } else {
                privilegeAdapter.replaceAll(subtitle)
                binding.upgradeInfo.visibility = if (hasUpgrade) View.VISIBLE else View.GONE
                binding.payLayout.visibility = View.VISIBLE
                // With three packages, choosing the second card buys products[2] rather than the
                // ninety-day package; with exactly two, ninetyDay is bought.
                selectedProduct = if (hasUpgrade) products[2] else ninetyDay
            }
        }

        binding.payChoose.bindCards(thirtyDay, ninetyDay, true)
        // For example, start(context, svip = true) opens the screen with index 1 preselected.
        binding.payChoose.setSelected(if (svipFromIntent) 1 else 0)
        if (hasUpgrade) {
            binding.upgradeInfo.setUpgradeInfo(products[2])
        }
    }

    private fun startPayment(channel: PayChannel) {
        // If no card has been selected yet, selectedProduct is null and the tap does nothing;
        // otherwise the channel code and the product's buy type, price and day count are sent to
        // the recharge view model.
        selectedProduct?.let { product ->
            rechargeViewModel.payWithWay(
                payWay = channel.code,
                buyType = product.buyType,
                payType = 6,
                money = product.totalPrice,
                dayNum = product.dayNum,
            )
        }
    }

    private fun loadPayWayData() {
        payWayViewModel.loadChargeTypes()
    }

    private fun showPrivilegeDialog(index: Int) {
        // The adapter's current list is copied into an ArrayList for the dialog, which receives it
        // together with the tapped position.
        PrivilegeDialog.newInstance(ArrayList(privilegeAdapter.data), index).show(supportFragmentManager, null)
    }
}
