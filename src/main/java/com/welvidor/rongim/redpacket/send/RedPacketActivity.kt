/*
 * Runs the screen for sending a chatroom red packet, where two radio groups pick a coin amount and
 * a packet count and an optional greeting goes with them. The fields coinAmount, packetCount and
 * selectedGoldId hold the current choice. The isActivated flag on each amount button marks whether
 * that amount is allowed for the chosen count. Changing the count can force-check a larger amount,
 * which re-enters the amount listener. The balance loads in onCreate and reloads on each
 * RechargeEvent while the activity is registered with EventBus. A successful send posts a
 * ChatNumEvent and closes the screen.
 */
package com.welvidor.rongim.redpacket.send

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.welvidor.ivp.core.api.model.SendRedPacketResponse
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.http.ApiException
import com.welvidor.rongim.R
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import app.core2.BalanceHelper
import databinding.ActivityRedPacketBinding
import app.error.BaseErrorObserver
import app.http.ServiceHub
import api.onHasData
import mapper.ApiResultMapper
import chatroom.ChatNumEvent
import chatroom.showPayDialog
import chatroom.showProfileLimitedDialog
import currency.data.CurrencyRepository
import dagger.hilt.android.AndroidEntryPoint
import app.base.BaseActivity
import javax.inject.Inject
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import kotlinx.coroutines.launch
import androidx.core.text.HtmlCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 赠送红包(chatroom)
@AndroidEntryPoint
class RedPacketActivity : BaseActivity() {

    /**
     * Hilt injects this during super.onCreate, so refreshBalance can use it from that point on.
     */
    @Inject
    lateinit var queryCurrencyUseCase: CurrencyRepository

    /**
     * The defaults pair the lowest amount with the smallest count, a pairing that the
     * all-activated flags set in initEvent allow.
     */
    private var coinAmount = AMOUNT_LOW
    private var packetCount = COUNT_SMALL
    /**
     * Holds the last accepted amount button, so a rejected selection can be checked back to it.
     */
    private var selectedGoldId = R.id.gold_10000

    /**
     * Every view access depends on setContentViewByBinding having set this first.
     */
    private lateinit var binding: ActivityRedPacketBinding

    override fun setContentViewByBinding() {
        binding = ActivityRedPacketBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        addKeyboardListener()
        binding.contentLayout.setOnClickListener(::onHideKeyboardClick)
        binding.recharge.setOnClickListener {
            if (!DoubleClickGuard.isFastDoubleClick(it.id)) {
                BalanceHelper.openRecharge()
            }
        }
        binding.messageInput.setOnClickListener(::onInputClick)
        // Here isActivated stores the allowed state, not just a look: all three amounts start
        // allowed to match COUNT_SMALL.
        binding.gold10000.isActivated = true
        binding.gold50000.isActivated = true
        binding.gold100000.isActivated = true
        binding.goldGroup.setOnCheckedChangeListener { group, checkedId ->
            onGoldAmountChanged(group, checkedId)
        }
        binding.packetAmountGroup.setOnCheckedChangeListener { group, checkedId ->
            onPacketCountChanged(group, checkedId)
        }
        binding.send.setOnClickListener(::onSendClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        refreshBalance()
    }

    /**
     * Unregistering stops recharge events from reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The cursor is hidden when the keyboard closes and shown again by onInputClick.
     */
    override fun onKeyboardShowing(showing: Boolean) {
        if (!showing) {
            binding.messageInput.isCursorVisible = false
        }
    }

    /**
     * Delivered on the main thread because refreshBalance writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(chargeSuccessEvent: RechargeEvent?) {
        refreshBalance()
    }

    private fun onHideKeyboardClick(view: View) {
        hideKeyboard()
    }

    private fun onInputClick(view: View) {
        binding.messageInput.isCursorVisible = true
    }

    /**
     * A disallowed amount is undone by re-checking selectedGoldId, which calls this method again
     * with that id. For example, with 12 packets, tapping 10000 re-checks 50000, the nested call
     * sets coinAmount to 50000, and then a toast is shown.
     */
    private fun onGoldAmountChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.gold_10000 -> {
                // Returning early here also skips the tip update below.
                if (!binding.gold10000.isChecked) return
                Logger2.i("${binding.gold10000.isActivated}")
                if (binding.gold10000.isActivated) {
                    coinAmount = AMOUNT_LOW
                    selectedGoldId = checkedId
                } else {
                    binding.goldGroup.check(selectedGoldId)
                    ToastUtil.showShortToast(
                        "你所选择红包个数较多，无法选择当前金额"
                    )
                }
            }
            R.id.gold_50000 -> {
                if (!binding.gold50000.isChecked) return
                Logger2.i("${binding.gold50000.isActivated}")
                if (binding.gold50000.isActivated) {
                    coinAmount = AMOUNT_MID
                    selectedGoldId = checkedId
                } else {
                    binding.goldGroup.check(selectedGoldId)
                    ToastUtil.showShortToast(
                        "你所选择红包个数较多，无法选择当前金额"
                    )
                }
            }
            // No activation check is needed, because every count setting leaves 100000 activated.
            R.id.gold_100000 -> {
                coinAmount = AMOUNT_HIGH
                selectedGoldId = checkedId
            }
        }
        // The count of messages is the amount divided by MESSAGE_DIVISOR with integer division:
        // 10000 gives 5, 50000 gives 25 and 100000 gives 50.
        binding.chatCountTip.text = "送出可获得${coinAmount / MESSAGE_DIVISOR}条发言"
    }

    /**
     * The flags are set before any forced check, so the forced button passes the isActivated test
     * in onGoldAmountChanged. Switching back to 8 re-enables every amount but leaves the current
     * amount as it is.
     */
    private fun onPacketCountChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.packet_amount_8 -> {
                binding.gold10000.isActivated = true
                binding.gold50000.isActivated = true
                binding.gold100000.isActivated = true
                packetCount = COUNT_SMALL
            }
            R.id.packet_amount_12 -> {
                packetCount = COUNT_MEDIUM
                binding.gold10000.isActivated = false
                binding.gold50000.isActivated = true
                binding.gold100000.isActivated = true
                // For example, choosing 12 while coinAmount is 10000 checks gold_50000, which sets
                // coinAmount to 50000 through the amount listener.
                if (coinAmount < AMOUNT_MID) {
                    binding.goldGroup.check(R.id.gold_50000)
                }
            }
            R.id.packet_amount_20 -> {
                packetCount = COUNT_LARGE
                binding.gold10000.isActivated = false
                binding.gold50000.isActivated = false
                binding.gold100000.isActivated = true
                // Choosing 20 while coinAmount is 50000 forces 100000, the only amount allowed
                // with 20 packets.
                if (coinAmount < AMOUNT_HIGH) {
                    binding.goldGroup.check(R.id.gold_100000)
                }
            }
        }
    }

    private fun onSendClick(view: View) {
        if (!DoubleClickGuard.isFastDoubleClick()) {
            sendRedPacket()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * An empty trimmed input falls back to the hint text, so msg always carries some greeting.
     */
    fun sendRedPacket() {
        val internalText = binding.messageInput.text.toString().trim()
        val greetings = internalText.ifEmpty {
            // 实际上已经被去空白字符了
            binding.messageInput.hint.toString()
        }
        // The server receives the coin total, the packet count and the greeting as a JSON body.
        val requestMap = hashMapOf<String, Any>(
            "coin" to coinAmount,
            "num" to packetCount,
            "msg" to greetings
        )
        ServiceHub.getAudioService().sendRedPacket(
            ServiceHub.buildJsonBody(
                requestMap
            )
        )
            .compose(ApiResultMapper())
            .subscribe(
                object : BaseErrorObserver<SendRedPacketResponse>() {
                    // Posts the returned chatNum for other listeners before closing the screen.
                    override fun onNext(value: SendRedPacketResponse) {
                        EventBus.getDefault().post(ChatNumEvent(value.chatNum))
                        finish()
                    }

                    // A null exception has a null code, so it goes to the else branch. The two
                    // listed codes each show a dialog whose callback closes the screen.
                    override fun onResultError(e: ApiException?) {
                        when (e?.code) {
                            100804 -> {
                                showPayDialog(
                                    this@RedPacketActivity,
                                    supportFragmentManager,
                                    getString(R.string.chat_room_member_limited_message, "发红包")
                                ) {
                                    finish()
                                }
                            }
                            100805 -> {
                                showProfileLimitedDialog(this@RedPacketActivity) {
                                    finish()
                                }
                            }
                            else -> {
                                // Any other error falls back to the base observer's default
                                // handling.
                                super.onResultError(e)
                            }
                        }
                    }
                }
            )
    }

    fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.messageInput)
    }

    fun refreshBalance() {
        // Runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            // The balance text changes only when the query returns data; otherwise the old text
            // stays.
            queryCurrencyUseCase.queryCurrency().onHasData {
                binding.balance.text = HtmlCompat.fromHtml(getString(R.string.red_packet_balance, it.data.amount), 63)
            }
        }
    }

    /**
     * Each amount constant matches one gold button, and each count constant matches one
     * packet_amount button.
     */
    companion object {
        const val AMOUNT_LOW = 10000
        const val AMOUNT_MID = 50000
        const val AMOUNT_HIGH = 100000

        const val COUNT_SMALL = 8
        const val COUNT_MEDIUM = 12
        const val COUNT_LARGE = 20

        const val MESSAGE_DIVISOR = 2000

        /**
         * Starts the activity with a plain Intent and no extras, so each send begins from the
         * default amount and count.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RedPacketActivity::class.java))
        }
    }
}
