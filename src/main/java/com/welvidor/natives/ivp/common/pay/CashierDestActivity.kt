/*
 * startCashier packs the order into extras, and initIntent unpacks it, using empty or zero
 * defaults for missing extras. initView shows the name and price and wires the two pay buttons.
 * onCreate watches rechargeViewModel so that a successful payment closes the screen. All the
 * payment work goes through RechargeBaseActivity's view model via payWithWay; this class only
 * holds the order between launch and tap.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.recharge.PayChannel
import com.welvidor.natives.ivp.sdk.R

/**
 * Cashier for an order that a web page placed (a game product): shows the product and its price
 * and pays it with WeChat or Alipay; closes once the payment succeeds.
 */
class CashierDestActivity : RechargeBaseActivity() {

    /**
     * Set only by initIntent; until then these stay 0 or the empty string.
     */
    private var money = 0
    private var roomId = ""
    private var payType = 0
    private var productName = ""
    private var gameType = 0
    private var orderId = ""

    override fun getLayoutId(): Int = R.layout.activity_cashier_dest

    override fun initIntent() {
        money = intent.getIntExtra(KEY_MONEY, 0)
        roomId = intent.getStringExtra(KEY_ROOM_ID).orEmpty()
        payType = intent.getIntExtra(KEY_PAY_TYPE, 0)
        productName = intent.getStringExtra(KEY_PRODUCT_NAME).orEmpty()
        gameType = intent.getIntExtra(KEY_GAME_TYPE, 0)
        orderId = intent.getStringExtra(KEY_ORDER_ID).orEmpty()
    }

    override fun initView() {
        findViewById<TextView>(R.id.cashier_product_name).text = productName
        // The whole-yuan money formatted through the cashier_price string.
        findViewById<TextView>(R.id.cashier_price).text = getString(R.string.cashier_price, money)
        findViewById<TextView>(R.id.cashier_wx_pay).setOnClickListener { pay(PayChannel.WX) }
        findViewById<TextView>(R.id.cashier_zfb_pay).setOnClickListener { pay(PayChannel.ZFB) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RechargeBaseActivity sets RESULT_OK on success; the cashier then closes. Its view model
        // exists only once RechargeBaseActivity.onCreate has run (initEvent runs before that).
        rechargeViewModel.paySuccess.observe(this) {
            // Only a true value closes the screen; false leaves it open so the user can pay again.
            if (it) finish()
        }
    }

    // The game type goes as the order's sub type, the product and the order id as its extras.
    private fun pay(channel: PayChannel) {
        // Each tap sends the same stored order fields, so the two buttons differ only in the
        // channel value.
        rechargeViewModel.payWithWay(channel.value, money, payType, gameType, roomId, productName, orderId)
    }

    companion object {
        /**
         * Shared by startCashier and initIntent; the two sides must use the same names.
         */
        private const val KEY_MONEY = "money"
        private const val KEY_ROOM_ID = "roomId"
        private const val KEY_PAY_TYPE = "payType"
        private const val KEY_PRODUCT_NAME = "productName"
        private const val KEY_GAME_TYPE = "gameType"
        private const val KEY_ORDER_ID = "orderId"

        /** money is in yuan. */
        @JvmStatic
        fun startCashier(
            context: Context,
            money: Int,
            roomId: String,
            payType: Int,
            productName: String,
            gameType: Int,
            orderId: String,
        ) {
            val intent = Intent(context, CashierDestActivity::class.java)
                .putExtra(KEY_MONEY, money)
                .putExtra(KEY_ROOM_ID, roomId)
                .putExtra(KEY_PAY_TYPE, payType)
                .putExtra(KEY_PRODUCT_NAME, productName)
                .putExtra(KEY_GAME_TYPE, gameType)
                .putExtra(KEY_ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
