/*
 * Shows a bottom-anchored recharge dialog where the user picks an amount from a two-column grid
 * and pays through Alipay or WeChat. onViewCreated sets things up in a fixed order. It creates
 * RechargeViewModel2 and both payment clients before observeViewModel reads them, then builds the
 * grid, subscribes to the view models, attaches click handlers and requests orders and payment
 * info. The list observer and item taps both update selectedIndex and rmb, and pay() reads rmb.
 * Payment requests return from RechargeViewModel2 as one-shot events that go to WeChat or through
 * Alipay's PayTask, and an EventBus RechargeEvent closes the dialog.
 */
package app.recharge

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.pay.SocialRechargeViewModel
import com.welvidor.natives.ivp.sdk.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import app.core.ClickUtils
import app.core.DensityUtils
import app.core.ListUtils
import app.core.Logger2
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nr.DialogRechargeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ivp.AppConstants

@AndroidEntryPoint
class RechargeDialogFragment(
) : BaseRechargeDialogFragment() {

    companion object {
        /**
         * The values travel in the arguments bundle so they survive fragment recreation, and
         * onAttach reads them back with the same defaults.
         */
        fun newInstance(type: Int = 7, roomId: String = ""): RechargeDialogFragment {
            val fragment = RechargeDialogFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These defaults match newInstance, so a fragment that has no arguments still behaves as type
     * 7 with an empty roomId.
     */
    private var rechargeType = 7
    private var roomId = ""


    private val viewModel by viewModels<SocialRechargeViewModel>()

    private var binding: DialogRechargeBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, so only view-lifecycle
     * callbacks should call it.
     */
    private val requireBinding get() = binding!!

    private lateinit var rechargeViewModel: RechargeViewModel2

    private lateinit var wxApi: IWXAPI
    private lateinit var aliPayTask: PayTask

    /**
     * This is the amount passed to payWithWay, and it stays 0 until a default item arrives or the
     * user taps one.
     */
    private var rmb = 0

    /**
     * A value of -1 means nothing is selected, and the bounds checks in selectRechargeItem skip
     * it.
     */
    private var selectedIndex = -1

    private fun initEvent() {
        requireBinding.g.setOnClickListener {
            // noFastClick keeps rapid repeated taps from starting several payment requests.
            ClickUtils.noFastClick(it) { pay(PayChannel.ZFB) }
        }
        requireBinding.f.setOnClickListener {
            ClickUtils.noFastClick(it) { pay(PayChannel.WX) }
        }
        requireBinding.b.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun observeViewModel() = with(viewModel) {
        items.observe(this@RechargeDialogFragment) { list ->
            rechargeAdapter.replaceAll(list)
            refreshDefaultRmb()
        }

        openState.observe(this@RechargeDialogFragment) { open ->
            requireBinding.g.visibility = if (open) View.VISIBLE else View.INVISIBLE
        }

        firstRechargeOpen.observe(this@RechargeDialogFragment) { open ->
            requireBinding.f.visibility = if (open) View.VISIBLE else View.INVISIBLE
        }

        rechargeViewModel.wxPayEvent.observe(this@RechargeDialogFragment) {
            // contentIfNotHandled yields the request only once, so a value that LiveData delivers
            // again on re-observation is not sent twice.
            it.contentIfNotHandled?.let { req ->
                val result = wxApi.sendReq(req)
                Logger2.i("wx pay result: $result")
            }
        }

        rechargeViewModel.zfbPayEvent.observe(this@RechargeDialogFragment) {
            it.contentIfNotHandled?.let { payInfo ->
                lifecycleScope.launch {
                    // Alipay's PayTask blocks, so it runs off the main thread
                    val result = withContext(Dispatchers.IO) {
                        aliPayTask.pay(payInfo, true)
                    }
                    // withContext has returned by this point, so the result is handed to the view
                    // model back on the lifecycle scope's thread.
                    rechargeViewModel.handleAlipayResult(result)
                }
            }
        }

        rechargeViewModel.paySuccess.observe(this@RechargeDialogFragment) {
            if (it) rechargeViewModel.resetPaySuccess()
        }
    }

    private fun loadData() {
        viewModel.loadOrders()
        viewModel.loadPaymentInfo()
    }

    private fun refreshDefaultRmb() {
        // update selection and default rmb value
        rechargeAdapter.data.forEachIndexed { index, data ->
            val recharge = data as RechargeListItem
            // If several items have defaultOpt 1, the last one wins. For example, defaults at
            // index 1 and 3 leave selectedIndex at 3 and rmb at that item's amount. Only
            // selectedIndex and rmb change here, not the checked flags.
            if (recharge.item.defaultOpt == 1) {
                selectedIndex = index
                rmb = recharge.item.rmb
            }
        }
    }

    private fun initRecyclerView() {
        rechargeAdapter = SocialRechargeAdapter().apply {
            setItemClickListener { _, position ->
                selectRechargeItem(position)
            }
        }
        requireBinding.d.apply {
            adapter = rechargeAdapter
            itemAnimator = null
            // Converts 10dp to pixels for the current screen density.
            val spacing = DensityUtils.dp2px(context, 10f)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    spacing,
                    false,
                )
            )
        }
    }

    private lateinit var rechargeAdapter: SocialRechargeAdapter

    private fun pay(payChannel: PayChannel) {
        // roomId is sent as goodsId, and rmb is whatever the selection holds at the moment of the
        // tap.
        rechargeViewModel.payWithWay(
            payChannel.code,
            rmb,
            rechargeType,
            goodsId = roomId
        )
    }

    private fun selectRechargeItem(position: Int) {
        // Tapping the item that is already selected does nothing, so no rebind happens.
        if (position == selectedIndex) return

        // unselect last checked item
        if (ListUtils.isIndexInBounds(rechargeAdapter.data, selectedIndex)) {
            val lastCheckedItem = rechargeAdapter.data[selectedIndex] as RechargeListItem
            lastCheckedItem.checked = false
            rechargeAdapter.notifyItemChanged(selectedIndex)
        }

        // make clicked item selected
        if (ListUtils.isIndexInBounds(rechargeAdapter.data, position)) {
            val checkedItem = rechargeAdapter.data[position] as RechargeListItem
            checkedItem.checked = true
            rmb = checkedItem.item.rmb
            rechargeAdapter.notifyItemChanged(position)
            // The new index is stored last, so the next tap unchecks this item.
            selectedIndex = position
        }
    }

    private fun initViews() {
        initRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            rechargeType = it.getInt("type", 7)
            roomId = it.getString("roomId") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, not onDestroyView, so a RechargeEvent can still
        // close the dialog while its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
        = DialogRechargeBinding.inflate(inflater, container, false)
        .also {
            binding = it
        }.root

    override fun onDestroy() {
        wxApi.detach()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the view hierarchy, and requireBinding throws after this point.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(event: RechargeEvent) {
        // dismissAllowingStateLoss avoids the exception that a plain dismiss raises once the state
        // is saved.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size, bottom gravity and animation are set
        // here.
        dialog?.window?.let {
            with(it) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.BOTTOM
                setWindowAnimations(R.style.imi_MobUserDialog_anim)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModelProvider is scoped to this fragment, so its pay events and state end with
        // the dialog.
        rechargeViewModel = ViewModelProvider(this)[RechargeViewModel2::class.java]
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId())
        // PayTask is built with the hosting activity.
        aliPayTask = PayTask(activity)

        initViews()
        observeViewModel()

        initEvent()
        loadData()
    }
}
