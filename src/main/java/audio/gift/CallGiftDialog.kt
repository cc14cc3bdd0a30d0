/*
 * Shows a full-width, bottom-anchored gift dialog during an audio call, built around a
 * CallGiftViewModel created from this fragment's arguments. The dialog binds that view model to
 * the layout, then watches its LiveData to fill the gift pager, pass gift events to the parent
 * call fragment, open the recharge dialog, drop pending gifts and switch to the light style.
 * Between onCreateView and onDestroyView it is subscribed to EventBus, so recharge and
 * balance-update events reload the shown balance. Build it through newInstance, because onAttach
 * requires the call info argument.
 */
package audio.gift

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.core.DensityUtils
import app.core.Logger2
import app.core2.BalanceHelper
import app.databinding2.DialogCallGiftBinding
import app.notify2.RechargeOrExchangeEvent
import app.recharge.RechargeDialogs
import app.user.ChatIdentityHelper as IMUserHelper
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.audio.calling.BaseAudioCallFragment
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.rongim.gift.SocialGift
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import com.xiyujiaoyou.xyjy.R
import dagger.hilt.android.AndroidEntryPoint
import gift.store.BaseGiftDialogFragment
import gift.store.SocialGiftViewModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class CallGiftDialog : BaseGiftDialogFragment() {

    /**
     * Inflated in onCreateView; the observers and EventBus handlers all touch it, so they must run
     * only while the view exists.
     */
    private lateinit var binding: DialogCallGiftBinding

    /**
     * Filled by injectMembers and read lazily by the viewModels factory below, so it must be
     * injected before viewModel is first accessed.
     */
    @Inject
    lateinit var giftVMFactory: CallGiftViewModel.CallGiftViewModelFactory

    private lateinit var callInfo: AudioCallInfo

    /**
     * Scoped to this dialog rather than the parent, and the factory receives the whole arguments
     * bundle.
     */
    private val viewModel: CallGiftViewModel by viewModels(ownerProducer = { this }) {
        CallGiftViewModel.provideFactory(giftVMFactory, this, arguments)
    }

    /**
     * Throws ClassCastException if the supplied component is not a FragmentInjector.
     */
    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectCallGiftDialogFragment(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The non-null assertion throws if the dialog was created without "CALL_INFO", which
        // newInstance always puts.
        callInfo = arguments?.getParcelable<AudioCallInfo>("CALL_INFO")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.faceunity.nama.R.style.NoBackgroundDimDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered here and unregistered in onDestroyView, so each view instance registers
        // exactly once; EventBus throws on a second registration of the same subscriber.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_call_gift, container, false)
        binding.apply {
            lifecycleOwner = this@CallGiftDialog
            viewModel = this@CallGiftDialog.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are attached before the load and light-mode calls that feed them.
        observeViewModel()

        // 加载余额
        viewModel.loadCurrency()

        viewModel.applyLightMode()
    }

    private fun observeViewModel() {
        // Only true restyles; false keeps the layout's default look.
        viewModel.lightMode.observe(viewLifecycleOwner) { on ->
            if (on) applyStyle()
        }
        viewModel.giftListData.observe(viewLifecycleOwner) { giftList ->
            setupPager(
                giftList = giftList,
                viewPager2 = binding.viewpager2ImGift,
                tabLayout = binding.tabLayout,
                indicatorView = binding.indicator,
            )
        }
        // Dropped silently unless the parent fragment is a BaseAudioCallFragment.
        viewModel.playGiftEvent.observe(viewLifecycleOwner) {
            (parentFragment as? BaseAudioCallFragment)?.reportCallStatus(it)
        }
        viewModel.hideEnabledData.observe(viewLifecycleOwner) { show ->
            if (show) showSocialDialog()
        }
        // Every pending gift that is emitted is handed straight back to removeGift.
        viewModel.pendingGiftData.observe(viewLifecycleOwner) { pending ->
            viewModel.removeGift(pending)
        }
    }

    // 浅色模式样式
    private fun applyStyle() {
        binding.apply {
            contentLayout.setBackgroundColor(Color.parseColor("#FBFBFB"))
            tabLayout.setTabTextColors(Color.BLACK, Color.BLACK)
            tabLayout.setSelectedTabIndicatorColor(Color.BLACK)
            // A zero color and zero width together remove the balance border.
            balanceLayout.setStroke(ColorStateList.valueOf(0))
            balanceLayout.setStrokeWidth(0f)
            balanceLayout.setBackgroundColor(Color.parseColor("#E4E4E4"))
            balanceText.setTextColor(Color.parseColor("#6C6C6C"))
            rechargeButton.setColorFilter(Color.parseColor("#FE5989"), PorterDuff.Mode.MULTIPLY)
            val tabCount = indicator.tabCount
            // Replaces the background of each tab's custom view; tabs without one are skipped by
            // the safe calls.
            for (i in 0..tabCount) {
                tabLayout.getTabAt(i)?.customView?.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.indicator_social_gift_light)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(@Suppress("UNUSED_PARAMETER") event: RechargeEvent) {
        viewModel.loadCurrency()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeOrExchange(@Suppress("UNUSED_PARAMETER") event: RechargeOrExchangeEvent) {
        // Runs the recharge button's own click handler, as if the user had tapped it.
        binding.rechargeButton.performClick()
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists; screen width plus bottom gravity makes a
        // bottom sheet.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = DensityUtils.getScreenWidth(window.context)
            params.gravity = Gravity.BOTTOM
            window.setWindowAnimations(com.faceunity.nama.R.style.imi_MobUserDialog_anim)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserReceiveCallInfo(event: CallNotificationEvent) {
        Logger2.info(event.toString())

        // Every event is logged and removed, but only UPDATE_BALANCE actions refresh the balance.
        if (event.audioCallInfo.actionType == SignalMessageConverter.AudioType.UPDATE_BALANCE.value) {
            viewModel.updateBalanceText() //更新余额
        }
        // Clears any sticky copy so a later sticky registration does not receive it again.
        EventBus.getDefault().removeStickyEvent(event) //移除消息
    }

    private fun showSocialDialog() {
        RechargeDialogs.show(
            childFragmentManager,
            target = BalanceHelper.getSocialTarget(IMUserHelper.formatTargetId(callInfo.peer!!.userId)),
        )
    }

    companion object {
        /**
         * 创建对话框
         */
        fun newInstance(callInfo: AudioCallInfo, lightMode: Boolean): CallGiftDialog {
            val args = Bundle().apply {
                putParcelable("CALL_INFO", callInfo)
                putBoolean("light_mode", lightMode)
            }
            return CallGiftDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Gives the base class the same view-model instance this dialog observes.
     */
    override val giftViewModel: SocialGiftViewModel
        get() = viewModel

    override fun sendGift(gift: SocialGift?) {
        // Only records the selection in the view model; no sending happens here.
        viewModel.setSelectedGift(gift)
    }
}
