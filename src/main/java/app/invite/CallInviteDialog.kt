/*
 * Shows an outgoing voice-call invite with the peer's nickname, avatar and per-minute price, and
 * lets the user confirm or cancel. When the view is created, it reads the call info from
 * InviteCallViewModel, sets up LiveData observers, binds the peer, wires the buttons and requests
 * the price. Confirming asks for camera, microphone and storage permissions before calling invite;
 * an insufficient-balance signal opens an alert that offers recharge or cancellation. Call
 * notifications from EventBus dismiss the dialog when the peer cancels or the call is received,
 * and the subscription lasts from onCreateView to onDestroyView, the same span as the binding.
 */
package app.invite

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.audiocall.AudioCallManager
import app.core.ToastUtil
import app.core2.BalanceHelper
import app.databinding2.AudioCallInviteBinding
import app.image.ImageLoader
import app.poster.CustomAlertDialog
import app.recharge.RechargeDialogs
import app.user.ChatIdentityHelper
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.natives.ivp.audio.invite.InviteCallViewModel
import com.welvidor.natives.ivp.common.CallPriceViewModel
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 语音呼叫邀请弹窗：显示对方头像、昵称、通话价格，以及确认/取消按钮。
 *
 * 通过 [InviteCallViewModel] 处理邀请逻辑。监听 [CallNotificationEvent] 处理呼叫状态变化。
 */
@AndroidEntryPoint
class CallInviteDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(info: AudioCallInfo): CallInviteDialog {
            return CallInviteDialog().apply {
                arguments = bundleOf(
                    "CALL_INFO" to info,
                )
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    private var binding: AudioCallInviteBinding? = null

    private val inviteViewModel: InviteCallViewModel by viewModels()
    /**
     * Assigned in onViewCreated; price loading, peer binding and recharge all read it, so they
     * throw if they run before that.
     */
    private lateinit var callInfo: AudioCallInfo

    private val callPriceViewModel: CallPriceViewModel by viewModels()

    private fun loadCallPrice() {
        // Throws if the call info carries no peer.
        val targetId = callInfo.peer!!.userId
        callPriceViewModel.refreshPrices(targetId, false)
    }

    private fun bindPeerInfo() {
        val peer = callInfo.peer!!
        binding!!.nickname.text = peer.nickname
        ImageLoader.load(requireContext(), binding!!.avatar, peer.avatar)
    }

    private var disposable: io.reactivex.disposables.Disposable? = null

    private fun requestPermissionsThen(
        rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions,
        onGranted: () -> Unit,
        denyMessage: String = "缺少必要权限",
        onDenied: (() -> Unit)? = null
    ) {
        // Holds only the latest subscription, because each confirm click overwrites it; the single
        // Boolean is true only when every requested permission was granted.
        disposable = rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
            .subscribe { granted ->
                if (granted) {
                    onGranted.invoke()
                } else {
                    ToastUtil.showShortToast(denyMessage)
                    onDenied?.invoke()
                }
            }
    }

    /**
     * Dismissing with state loss allowed lets cancellation close the dialog even after its state
     * has been saved.
     */
    private fun cancelInvite() {
        hideInputMethod()
        inviteViewModel.cancel()
        dismissAllowingStateLoss()
    }

    private fun showInsufficientDialog() {
        val text = SpanUtils()
            .append("金豆不足")
            .setBold()
            .appendLine()
            .append("你的账户余额不足，请尽快充值")

        CustomAlertDialog.Builder(requireContext())
            .setMessageSpan(text)
            .setGravity(Gravity.CENTER)
            .setNegativeButton(
                "残忍拒绝",
                { dialog, which -> onDialogCancel(dialog, which) },
            )
            .setPositiveButton(
                "去充值",
                { dialog, which -> onRechargeConfirm(dialog, which) },
            )
            .create()
            .show()
    }

    /**
     * Turning down the recharge offer closes the alert and also cancels the whole invite.
     */
    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        cancelInvite()
    }

    private fun onRechargeConfirm(dialog: DialogInterface, which: Int) {
        // The peer id is formatted as an IM id and mapped to a recharge target; the sheet opens on
        // childFragmentManager, so it belongs to this dialog, which stays open underneath.
        val targetId = BalanceHelper.getSocialTarget(
            ChatIdentityHelper.formatImId(callInfo.peer!!.userId, true),
        )
        RechargeDialogs.show(
            childFragmentManager, target = targetId,
        )
        dialog.dismiss()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView, before binding
        // is cleared; a price of 30 shows as "30金豆/分钟".
        callPriceViewModel.videoChatPrice.observe(viewLifecycleOwner) {
            binding!!.price.text = "${it}金豆/分钟"
        }

        inviteViewModel.insufficient.observe(viewLifecycleOwner) {
            showInsufficientDialog()
        }

        inviteViewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    private fun initEvent() {
        binding!!.close.setOnClickListener(::onCloseClick)
        binding!!.confirm.setOnClickListener(::onConfirmClick)
    }

    private fun onCloseClick(v: View) {
        cancelInvite()
    }

    private fun onConfirmClick(v: View) {
        hideInputMethod()
        // A fresh RxPermissions is created for each click; invite runs only when permission is
        // granted, and denial shows the default toast without any further action.
        requestPermissionsThen(com.tbruyelle.rxpermissions2.RxPermissions(this), onGranted = {
            inviteViewModel.invite()
        }, onDenied = null)
    }

    private fun hideInputMethod() {
        activity?.let { AudioCallManager.hideInputMethod(it) }
    }

    private fun applyWindowFlags() {
        activity?.let { AudioCallManager.applyWindowFlags(it, showOnLockScreen = true) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered here and unregistered in onDestroyView, so call events reach the dialog only
        // while its view exists.
        EventBus.getDefault().register(this)
        binding = AudioCallInviteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread lets the handler show toasts and dismiss the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCallInfo(event: CallNotificationEvent) {
        val msgType = event.audioCallInfo.actionType

        if (msgType == SignalMessageConverter.AudioType.CANCEL_INVITE_CALL.value) {
            hideInputMethod()
            ToastUtil.showShortToast("对方已取消")
            dismissAllowingStateLoss()

        } else if (msgType == SignalMessageConverter.AudioType.RECEIVE_CALL.value) {
            hideInputMethod()
            dismissAllowingStateLoss()
        }
        // The event is removed for every action type, not just the two handled above, so a later
        // subscriber does not receive the same notification again.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        setupWindowSize()
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the dialog stops being visible.
        hideInputMethod()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowFlags()

        // Must come before the calls below, because each of them reads callInfo.
        callInfo = inviteViewModel.audioCallInfo

        observeViewModel()
        bindPeerInfo()
        initEvent()
        loadCallPrice()

    }

}
