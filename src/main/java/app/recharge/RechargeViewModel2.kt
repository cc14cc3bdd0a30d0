/*
 * Drives recharge payments over two channels, WeChat and Zfb. payWithWay and payDelayed first save
 * the amount and record it in PayRecord. They then call startWxPay or startZfbPay, which build
 * order parameters with PayParams, send them through RtHttp with request codes 2166 and 2127, and
 * publish the signed reply as a OneShotEvent. The Zfb result string is later given to
 * handleAlipayResult, which reads the payType and money fields that only startZfbPay sets, so it
 * depends on a preceding Zfb order. charge and chargeWithFirstChargeAb decide between opening the
 * first-charge page and publishing a selected amount.
 */
package app.recharge

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppLogger
import app.core.Logger2
import app.core.SharedPrefs
import app.core.ToastUtil
import app.core2.AppNavigator
import app.core2.BalanceHelper
import app.core2.DeviceInfo
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.order.PayRecord
import app.pay.PayParams
import app.shared.OneShotEvent
import app.ivp.UserSession
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.sdk.R
import com.tencent.mm.opensdk.modelpay.PayReq
import api.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import java.net.URLDecoder
import java.text.DecimalFormat
import java.util.Random

class RechargeViewModel2 : ViewModel() {

    /**
     * Written only by startZfbPay. handleAlipayResult uses it to choose between refreshing VIP
     * state and setting the event type.
     */
    private var payType = 0

    /**
     * Yuan amount of the most recent Zfb order; copied into RechargeEvent.money on success.
     */
    private var money = 0

    /**
     * Read once when the ViewModel is built, so every order uses that value. charge() instead
     * reads the balance again on each call.
     */
    private val userBalance = UserSession.getBalance()

    /**
     * Two-decimal yuan text for the Zfb amount, e.g. 6 becomes "6.00".
     */
    private val moneyFormat = DecimalFormat("0.00")

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableCoinCount = MutableLiveData<Long>()
    var coinCount: LiveData<Long> = mutableCoinCount

    private val mutableDiamondCount = MutableLiveData<Long>()
    var diamondCount: LiveData<Long> = mutableDiamondCount

    private val mutablePaySuccess = MutableLiveData<Boolean>()
    val paySuccess: LiveData<Boolean> = mutablePaySuccess

    private val mutableSelectedAmount = MutableLiveData<Int>()
    val selectedAmount: LiveData<Int> = mutableSelectedAmount

    private val mutableWxPayEvent = MutableLiveData<OneShotEvent<PayReq>>()
    val wxPayEvent: LiveData<OneShotEvent<PayReq>> = mutableWxPayEvent

    private val mutableZfbPayEvent = MutableLiveData<OneShotEvent<String>>()
    val zfbPayEvent: LiveData<OneShotEvent<String>> = mutableZfbPayEvent

    fun startWxPay(
        money: Int,
        payType: Int = 0,
        subType: Int = 0,
        goodsId: String?,
        ext1: String? = "",
        ext2: String? = "",
        dayNum: Int = 0,
        buyType: Int = 0,
        ext3: String = ""
    ) {
        // Loading is turned on through viewModelScope; both onNext and onError turn it off.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                mutableLoading.value = true
            }
        }
        Logger2.i("money=$money")
        // Only split orders (payType 2) carry their own sub type
        val payMode = if (payType == 2) {
            subType
        } else {
            1
        }

        // WeChat receives the amount multiplied by 100, e.g. 6 becomes 600. Zfb receives formatted
        // yuan text instead.
        val map = PayParams.buildWx(
            userBalance, money * 100, DeviceInfo.appVersion,
            goodsId, null, payType, payMode, ext1, ext2, ext3
        )

        // Both helpers test map["type"], which PayParams sets. Type 6 gets dayNum and buyType,
        // type 201 gets only dayNum, and every other type gets neither.
        addDayAndBuyType(map, dayNum, buyType)
        addDayNumParam(map, dayNum)

        RtHttp.getInstance()
            .setObservable(RequestFactory.create(map, 2166))
            .subscribe(object : BaseErrorObserver<JSONObject>() {

                // Copies the server fields into PayReq; partnerId and timestamp arrive as numbers
                // and are turned into strings. A missing or mistyped field throws JSONException,
                // which is caught, so no event is emitted, though loading has already been
                // cleared.
                override fun onNext(data: JSONObject) {
                    mutableLoading.value = false
                    try {
                        val req = PayReq()
                        req.appId = data.getString("appId")
                        req.partnerId = data.getInt("partnerId").toString()
                        req.prepayId = data.getString("prepayId")
                        req.nonceStr = data.getString("nonceStr")
                        req.timeStamp = data.getLong("timestamp").toString()
                        req.packageValue = data.getString("packageValue")
                        req.sign = data.getString("sign")

                        mutableWxPayEvent.value = OneShotEvent(req)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    // The base observer handles the error before loading is cleared.
                    super.onError(e)
                    mutableLoading.value = false
                }
            })
    }

    fun startZfbPay(
        money: Int,
        payType: Int = 0,
        subType: Int = 0,
        goodsId: String?,
        ext1: String? = "",
        ext2: String? = "",
        coinsPerYuan: Int = 1000,
        dayNum: Int = 0,
        buyType: Int = 0,
        ext3: String = ""
    ) {
        this.payType = payType
        this.money = money

        // The title counts coins as money times coinsPerYuan, e.g. 6 yuan at the default 1000
        // gives "6000金豆".
        val subject = money * coinsPerYuan
        val subjectTitle= "${subject}金豆"

        val map = PayParams.buildZfb(
            userBalance, subjectTitle, moneyFormat.format(money), goodsId, payType, subType, ext1, ext2, ext3
        )

        addDayAndBuyType(map, dayNum, buyType)
        addDayNumParam(map, dayNum)

        RtHttp.getInstance()
            .setObservable(
                RequestFactory.create(map, 2127)
                    .doOnSubscribe {
                        mutableLoading.value = true
                    }
                    .doOnTerminate { mutableLoading.value = false }
            )
            .subscribe(object : BaseErrorObserver<JSONObject>() {

                override fun onNext(data: JSONObject) {
                    // orderInfo arrives URL-encoded and is decoded before sign and sign_type are
                    // appended as quoted values. Missing fields come back from optString as empty
                    // text.
                    val orderInfo: String = URLDecoder.decode(data.optString("orderInfo"))
                    val sign = data.optString("sign")
                    val signType = data.optString("signType")
                    val requestData = "$orderInfo&sign=\"$sign\"&sign_type=\"$signType\""
                    AppLogger.i("orderInfo=$orderInfo   sign=$sign   sign_type=$signType")
                    mutableZfbPayEvent.value = OneShotEvent(requestData)
                }
            })
    }

    private fun addDayAndBuyType(map: HashMap<String, Any>, dayNum: Int, buyType: Int) {
        if (map["type"] == 6) {
            map["dayNum"] = dayNum
            map["buyType"] = buyType
        }
    }

    private fun addDayNumParam(map: HashMap<String, Any>, dayNum: Int) {
        if (map["type"] == 201) {
            map["dayNum"] = dayNum
        }
    }

    /**
     * Status "9000" gives the success path, "8000" the waiting toast, and anything else, including
     * a missing status, the failure toast.
     */
    fun handleAlipayResult(result: String) {
        AppLogger.i(result)
        try {
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus

            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showResToast(R.string.imi_toast_charge_charge_success)
                // 支付宝支付成功 => 发送充值成功事件
                val moneyEvent = RechargeEvent()
                // For payType 1 and 5 the event carries the type; for other types the event keeps
                // its default type, and a non-VIP user triggers refreshVip.
                if (payType != 1
                    && payType != 5) {
                    if (!UserSession.isVip()) {
                        UserSession.refreshVip()
                    }
                }
                if (payType == 1 || payType == 5) {
                    moneyEvent.type = payType
                }

                moneyEvent.money = money
                EventBus.getDefault().post(moneyEvent)
                // Stays true until resetPaySuccess is called.
                mutablePaySuccess.value = true
            } else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtil.showResToast(R.string.imi_toast_charge_charge_wait)
            } else {
                ToastUtil.showResToast(R.string.imi_toast_charge_charge_fail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e(result)
        }

    }

    fun resetPaySuccess() {
        mutablePaySuccess.value = false
    }

    /**
     * Splits the raw text on ';' and keeps the text between "key={" and the last '}' of each
     * matching segment; if a segment throws, later fields stay null.
     */
    private class PayResult internal constructor(rawResult: String) {
        var resultStatus: String? = null
        var result: String? = null
        var memo: String? = null

        init {
            try {
                val payCodes = rawResult.split((";").toRegex())
                for (value in payCodes) {
                    if (value.startsWith("resultStatus")) {
                        resultStatus = getFieldKeyValue(value, "resultStatus")
                    }
                    if (value.startsWith("result")) {
                        result = getFieldKeyValue(value, "result")
                    }
                    if (value.startsWith("memo")) {
                        memo = getFieldKeyValue(value, "memo")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Example: field "memo={abc}" with key "memo" gives beginIndex 0 and endIndex 9, so
         * substring(6, 9) returns "abc". With no '}', endIndex is -1 and substring throws.
         */
        fun getFieldKeyValue(field: String, key: String): String {
            val exchange = "$key={"
            val beginIndex = field.indexOf(exchange)
            val endIndex = field.lastIndexOf("}")
            val value = field.substring(beginIndex + exchange.length, endIndex)
            return value
        }

        override fun toString(): String {
            return "resultStatus={$resultStatus};memo={$memo};result={$result}"
        }
    }

    override fun onCleared() {
        super.onCleared()
        Logger2.i("Recharge VM onCleared")
    }

    fun chargeWithFirstChargeAb(roomId: String = "", channel: Int = 7) {
        // Reads "first_charge_type". "50" picks either branch at random with equal odds, "0"
        // always opens the first-charge page, and any other value, including the default "100",
        // publishes the channel. The first-charge page gets channel + 1, e.g. 7 becomes 8.
        when (SharedPrefs.getDefault().getString("first_charge_type", "100")) {
            "50" -> {
                val ab = Random().nextInt(2)
                AppLogger.i("first charge AB random: $ab")

                if (ab == 0) {
                    BalanceHelper.goFirstCharge(roomId, channel + 1)
                } else {
                    mutableSelectedAmount.value = channel
                }
            }
            "0" -> {
                BalanceHelper.goFirstCharge(roomId, channel + 1)
            }
            else -> {
                mutableSelectedAmount.value = channel
            }
        }
    }

    fun charge(roomId: String = "", channel: Int = 7) {
        // A non-positive balance sends the user to login instead of charging. VIP users skip the
        // first-charge split.
        if (UserSession.getBalance() <= 0) {
            AppNavigator.navigateToLogin()
        } else {
            if (UserSession.isVip()) {
                mutableSelectedAmount.value = channel
            } else {
                chargeWithFirstChargeAb(roomId, channel)
            }
        }
    }

    fun chargeOneYuanWx(roomId: String) {
        // Positional arguments put roomId into the goodsId slot, with money 1 and subType 0.
        payWithWay(
            PayChannel.WX.value,
            1,
            RechargeType.ONE_YUAN.value,
            0,
            roomId
        )
    }

    fun payWithWay(
        payWay: Int,
        money: Int,
        payType: Int = 0,
        subType: Int = 0,
        goodsId: String? = "",
        ext1: String? = "",
        ext2: String? = "",
        coinsPerYuan: Int = 1000,
        dayNum: Int = 0,
        buyType: Int = 0
    ) {
        // Runs before the channel check, so a refused WeChat order over 3000 still updates
        // pay_amount and PayRecord.
        savePayAmount(money)

        PayRecord.payType = payType
        PayRecord.money = money

        when {
            payWay == PayChannel.WX.value -> {
                // WeChat orders above 3000 stop here with a toast, and this return also skips
                // saving the last pay way.
                if (money > 3000) {
                    ToastUtil.showResToast(R.string.imi_toast_charge_wx_more_than_3000)
                    return
                }
                startWxPay(money, payType, subType, goodsId, ext1, ext2, dayNum, buyType)
            }
            payWay == PayChannel.ZFB.value -> {
                startZfbPay(money, payType, subType, goodsId, ext1, ext2, coinsPerYuan, dayNum, buyType)
            }
        }

        // Stores the chosen way only when it differs from the stored one, which defaults to WX. A
        // payWay matching neither channel is stored as well, even though no order is started.
        if(SharedPrefs.getDefault().getInt("SP_KEY_LAST_PAYWAY", PayChannel.WX.value) != payWay) {
            SharedPrefs.getDefault().putValue("SP_KEY_LAST_PAYWAY", payWay)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Matches payWithWay but dispatches 100 ms later on the main looper and forwards ext3. dayNum
     * and buyType keep their defaults, and the last pay way is not stored.
     */
    fun payDelayed(
        payWay: Int,
        money: Int,
        payType: Int,
        subType: Int,
        goodsId: String?,
        ext1: String?,
        ext2: String?,
        coinsPerYuan: Int,
        ext3: String
    ) {
        savePayAmount(money)

        PayRecord.payType = payType
        PayRecord.money = money

        handler.postDelayed(
            { payAfterDelay(payWay, money, payType, subType, goodsId, ext1, ext2, ext3, coinsPerYuan) }, 100
        )
    }

    private fun payAfterDelay(
        payWay: Int,
        money: Int,
        payType: Int,
        subType: Int,
        goodsId: String?,
        ext1: String?,
        ext2: String?,
        ext3: String,
        coinsPerYuan: Int
    ) {
        when {
            payWay == PayChannel.WX.value -> {
                if (money > 3000) {
                    ToastUtil.showResToast(R.string.imi_toast_charge_wx_more_than_3000)
                    return
                }
                // dayNum and buyType fall back to 0 because they are not passed.
                startWxPay(
                    money,
                    payType,
                    subType,
                    goodsId,
                    ext1,
                    ext2,
                    ext3 = ext3
                )
            }
            payWay == PayChannel.ZFB.value -> {
                startZfbPay(
                    money,
                    payType,
                    subType,
                    goodsId,
                    ext1,
                    ext2,
                    coinsPerYuan = coinsPerYuan,
                    ext3 = ext3
                )
            }
        }
    }

    /**
     * Writes only when the value differs from the stored one; amounts missing from
     * PayAmounts.getAmounts() are stored as 0.
     */
    fun savePayAmount(money: Int) {
        if (SharedPrefs.getDefault().getInt("pay_amount") != money) {
            val validMoney = if (PayAmounts.getAmounts().contains(money)) {
                money
            } else {
                0
            }
            SharedPrefs.getDefault().putValue("pay_amount", validMoney)
        }
    }
}
