/*
 * Bottom-sheet dialog that offers one membership package and starts payment for it through the
 * host activity's recharge view model. Once the view exists it wires the privilege list, observes
 * pay-way visibility and the member packages, and then asks both view models to load. When
 * packages arrive, bindProducts picks the offered product from the "vip" argument and fills the
 * texts and privileges. A pay button sends that product to the recharge view model and closes the
 * dialog, so selectedProduct is the state shared between loading and paying.
 */
package app.vip

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import badge.BadgeType
import app.base.BaseRechargeActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.common.pay.PayWayViewModel
import com.welvidor.natives.ivp.common.pay.RechargeBaseActivity
import com.welvidor.natives.ivp.member.MemberViewModel
import app.core.ViewUtils
import app.core.noFastClick
import dagger.hilt.android.AndroidEntryPoint
import databinding.VipPurchaseBinding
import app.image.ImageLoader
import com.welvidor.natives.ivp.member.privilege.PrivilegeAdapter
import com.welvidor.natives.ivp.member.privilege.PrivilegeFactory
import app.recharge.PayChannel
import app.recharge.RechargeViewModel2
import app.ivp.UserSession

@AndroidEntryPoint
@Route(path = "/app/fragment/member")
class VipPurchaseDialog : BaseBottomSheetDialog() {

    /**
     * Set only by bindProducts; while it is null, startPay sends nothing, so a tap before packages
     * load just closes the dialog.
     */
    private var selectedProduct: MemberProduct? = null
    /**
     * Null when the host activity is neither recharge activity type, in which case every payment
     * request is skipped.
     */
    private var rechargeViewModel: RechargeViewModel2? = null

    /**
     * Read from the "vip" argument in onAttach and false when absent, as with newInstance; it
     * decides both the product index and which texts and privileges are shown.
     */
    private var isVip = false
    private lateinit var privilegeAdapter: PrivilegeAdapter

    private var binding: VipPurchaseBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val requiredBinding: VipPurchaseBinding
        get() = binding!!

    private val payWayViewModel: PayWayViewModel by viewModels()
    private val memberViewModel: MemberViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isVip = arguments?.getBoolean("vip") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VipPurchaseBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment does not hold a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImageLoader.load(requireContext(), requiredBinding.avatar, UserSession.getCurrentUser().avatarUrl)

        // Order matters: bindProducts uses the lateinit privilegeAdapter, so the list must be set
        // up before observers can deliver packages, and the loads start only after observing
        // begins.
        resolveRechargeViewModel()
        setupPrivilegeList()
        observeViewModels()
        fetchPayWays()

        initClickEvent()
        memberViewModel.loadMemberInfo()
    }

    private fun initClickEvent() {
        // Enlarges the close button's touch area by 20, in whatever unit ViewUtils applies.
        ViewUtils.run { requiredBinding.close.expandClickAreaOf(20) }
        requiredBinding.close.setOnClickListener { onCloseClicked(it) }
        requiredBinding.wxPay.setOnClickListener { onWeChatClicked(it) }
        requiredBinding.alipay.setOnClickListener { onAlipayClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onWeChatClicked(view: View) {
        // Payment is requested before dismissing, while the fragment is still attached;
        // noFastClick guards against repeated taps.
        noFastClick(view) {
            startPay(PayChannel.WX)
            dismissAllowingStateLoss()
        }
    }

    private fun onAlipayClicked(view: View) {
        noFastClick(view) {
            startPay(PayChannel.ZFB)
            dismissAllowingStateLoss()
        }
    }

    private fun observeViewModels() {
        payWayViewModel.wxVisible.observe(viewLifecycleOwner) { open ->
            requiredBinding.wxPay.isVisible = open
        }
        payWayViewModel.zfbVisible.observe(viewLifecycleOwner) { open ->
            requiredBinding.alipay.isVisible = open
        }
        memberViewModel.packages.observe(this) {
            bindProducts(it)
        }
    }

    private fun setupPrivilegeList() {
        privilegeAdapter = PrivilegeAdapter()
        requiredBinding.privilegeList.adapter = privilegeAdapter
    }

    private fun resolveRechargeViewModel() {
        rechargeViewModel = when {
            // RechargeBaseActivity is checked first, so a host matching both types uses its view
            // model.
            activity is RechargeBaseActivity -> (activity as RechargeBaseActivity).rechargeViewModel
            activity is BaseRechargeActivity -> (activity as BaseRechargeActivity).rechargeViewModel
            else -> null
        }
    }

    private fun startPay(payChannel: PayChannel) {
        // Passes the selected product's price, day count and buy type, plus the fixed value 6, to
        // the view model's payWithWay.
        selectedProduct?.let {
            rechargeViewModel?.payWithWay(
                payChannel.type,
                it.totalPrice,
                6,
                dayNum = it.dayNum,
                buyType = it.buyType
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProducts(state: ProductState) {
        val products = state.packages

        // The user already holds the SVIP level
        val hasHigherMember = state.vipType == BadgeType.SVIP.value

        // With packages [A, B, C], vip true offers A and vip false offers B; the non-vip path
        // needs at least two packages or indexing throws.
        selectedProduct = when {
            isVip -> products[0]
            else -> products[1]
        }
        requiredBinding.amount.text = selectedProduct?.dayNum.toString()
        requiredBinding.price.text = "¥ ${selectedProduct?.totalPrice}"

        if (isVip) {
            requiredBinding.openTitle.text = "开通会员"
            requiredBinding.memberDesc.text = "成为会员，享受更多特权"
            requiredBinding.memberName.text = "会员VIP"
            
            privilegeAdapter.replaceAll(PrivilegeFactory.defaults())
            requiredBinding.degradeHint.isVisible = hasHigherMember
        } else {
            requiredBinding.openTitle.text = "开通高级会员"
            requiredBinding.memberDesc.text = "成为高级会员，享受更多特权"
            requiredBinding.memberName.text = "高级会员SVIP"
            
            // Privileges for this level are built from the chosen product's award, price and day
            // count rather than the default list.
            val product = selectedProduct!!
            privilegeAdapter.replaceAll(PrivilegeFactory.create(product.totalAward, product.totalPrice, product.dayNum))
            // Example: three or more packages show the upgrade view filled from products[2]; with
            // exactly two it stays hidden.
            requiredBinding.upgradeView.isVisible = products.size >= 3

            if (requiredBinding.upgradeView.isVisible) {
                requiredBinding.upgradeView.setUpgradeInfo(products[2])
            }
        }
    }

    private fun fetchPayWays() {
        payWayViewModel.loadChargeTypes()
    }

    companion object {
        /** The dialog as the member route opens it without arguments (vip false). */
        fun newInstance(): VipPurchaseDialog = VipPurchaseDialog()
    }
}
