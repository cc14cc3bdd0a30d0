/*
 * Shows a bottom-anchored membership purchase dialog that lists member packages and starts a
 * payment in the chosen channel. On view creation it resolves the host activity's recharge view
 * model, registers observers, and then asks the pay-way and member view models to load data.
 * Observers toggle the WX and ZFB buttons and bind the package cards, whose selection listener
 * keeps selectedItem current. A pay click reads selectedItem and hands it to the recharge view
 * model, then dismisses the dialog.
 */
package ui.hilt

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import badge.BadgeType
import com.welvidor.natives.ivp.common.pay.RechargeBaseActivity as BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.faceunity.nama.R
import app.base.BaseRechargeActivity
import com.welvidor.natives.ivp.common.pay.PayWayViewModel
import com.welvidor.natives.ivp.member.MemberViewModel
import app.core.ClickUtils
import app.core.DensityUtils
import app.core.Logger2
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogMemberPayBinding
import app.recharge.PayChannel
import app.recharge.RechargeViewModel2
import app.vip.MemberProduct
import app.vip.ProductState

@AndroidEntryPoint
@Route(path = "/app/fragment/member_pay")
class MemberPayDialog : BaseHiltFragment() {
    private lateinit var binding: DialogMemberPayBinding

    private var index = DEFAULT_INDEX
    private var rechargeViewModel: RechargeViewModel2? = null
    /**
     * Scoped to the activity, so pay-way visibility is shared with anything else using that
     * activity's provider; lazy so requireActivity runs only once the fragment is attached.
     */
    private val payWayViewModel by lazy { ViewModelProvider(requireActivity())[PayWayViewModel::class.java] }

    private val memberViewModel: MemberViewModel by viewModels()

    /**
     * Stays null until the card selection listener runs, and payWithMethod does nothing while it
     * is null.
     */
    private var selectedItem: MemberProduct? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Falls back to DEFAULT_INDEX both when there are no arguments and when the key is absent.
        index = arguments?.getInt(ARG_INDEX, DEFAULT_INDEX) ?: DEFAULT_INDEX
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.imi_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMemberPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized here because the dialog's window exists by onStart: screen-wide, full height,
        // pinned to the bottom.
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = DensityUtils.screenWidth(window.context)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            window.setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is resolved and observers are registered before the loads start, so the
        // loaded results reach the views.
        initRechargeViewModel()
        observeViewModel()
        loadPayWays()
        initClickEvent()

        memberViewModel.loadMemberInfo()
    }

    private fun initRechargeViewModel() {
        // Stays null for any other host activity, and every pay click is then ignored.
        rechargeViewModel = when (activity) {
            is BaseRechargeActivity -> (activity as BaseRechargeActivity).rechargeViewModel
            is BaseActivity -> (activity as BaseActivity).rechargeViewModel
            else -> null
        }
    }

    private fun initClickEvent() {
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.back.setOnClickListener { dismissAllowingStateLoss() }
        binding.wxPay.setOnClickListener {
            // The dialog is dismissed after payWithMethod even when that call returned without
            // paying.
            ClickUtils.noFastClick(it) {
                payWithMethod(PayChannel.WX)
                dismissAllowingStateLoss()
            }
        }
        binding.zfbPay.setOnClickListener {
            ClickUtils.noFastClick(it) {
                payWithMethod(PayChannel.ZFB)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun observeViewModel() {
        payWayViewModel.wxVisible.observe(viewLifecycleOwner) { open ->
            binding.wxPay.visibility = if (open) View.VISIBLE else View.GONE
        }
        payWayViewModel.zfbVisible.observe(viewLifecycleOwner) { open ->
            binding.zfbPay.visibility = if (open) View.VISIBLE else View.GONE
        }
        memberViewModel.packages.observe(this) { model ->
            bindMemberItems(model)
        }
    }

    /**
     * Starts paying for the selected member product through the given channel.
     */
    private fun payWithMethod(payChannel: PayChannel) {
        // Returns without paying when nothing is selected or there is no recharge view model.
        val selectedItem = selectedItem ?: return
        val viewModel = rechargeViewModel ?: return

        viewModel.payWithWay(
            payWay = payChannel.code(),
            money = selectedItem.totalPrice,
            payType = 6,
            dayNum = selectedItem.dayNum,
            buyType = selectedItem.buyType,
        )
    }

    private fun bindMemberItems(data: ProductState) {
        val products = data.packages
        // Needs at least two packages, or indexing throws.
        val item1 = products[0]
        val item2 = products[1]
        // A third package, when present, is the upgrade offer.
        val afterT = products.size >= 3
        binding.payChoose.run {
            // Position 0 selects the first package; any other position selects the third package
            // if present, else the second. For example, with three packages, position 1 selects
            // products[2] and shows the upgrade card.
            onItemSelectedListener = {
                Logger2.info("position: $it ${data.vipType}")
                if (it == 0) {
                    binding.upgradeCard.visibility = View.GONE
                    // The degrade hint appears only when the current vipType equals the SVIP code.
                    binding.degradeHint.visibility = if (data.vipType == BadgeType.SVIP.code()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    selectedItem = item1
                } else {
                    binding.upgradeCard.visibility = if (afterT) View.VISIBLE else View.GONE
                    binding.degradeHint.visibility = View.GONE
                    selectedItem = if (afterT) products[2] else item2
                }
            }
            bindCards(item1, item2, false)
            Logger2.info("select")
            setSelected(0)

            if (afterT) {
                // Filled only when a third package exists; otherwise the listener keeps the card
                // hidden.
                binding.upgradeCard.setUpgradeInfo(products[2])
            }
        }
    }

    private fun loadPayWays() {
        payWayViewModel.loadChargeTypes()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val ARG_INDEX = "index"

        /**
         * The index goes into arguments, so onAttach reads it back after the fragment is
         * recreated.
         */
        fun newInstance(index: Int = DEFAULT_INDEX): MemberPayDialog {
            return MemberPayDialog().apply {
                arguments = Bundle().apply { putInt(ARG_INDEX, index) }
            }
        }
    }
}
