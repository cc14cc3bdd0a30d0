/*
 * Builds the grid of withdrawal amounts from the intent extras and sends the chosen one. initView
 * reads hasOne and price, so initIntent must have run before it. The amounts list is filled once
 * in initView. The adapter, select and submit all work on that list, and select keeps at most one
 * entry selected.
 */
package com.welvidor.natives.ivp.common.activity

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ShareWithdrawAdapter
import app.base.BaseActivity
import app.core.Logger2
import app.core.ToastUtil
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.natives.ivp.common.bean.ShareWithdrawBean
import com.welvidor.natives.ivp.sdk.R
import kotlinx.coroutines.launch

/**
 * Withdraws share earnings: the web page passes the amount that can be withdrawn ("price", yuan)
 * and whether the one-time 1 yuan withdrawal is still open ("hasOne" == 1). The user picks one of
 * the amounts the balance covers and sends the withdrawal.
 */
class WithdrawActivity : BaseActivity() {

    /**
     * Only 1 opens the one-time amount; any other value, including the default 0 for a missing
     * extra, leaves it out.
     */
    private var hasOne = 0
    private var price = 0.0
    private val amounts = mutableListOf<ShareWithdrawBean>()
    private lateinit var adapter: ShareWithdrawAdapter

    override fun getLayoutId(): Int = R.layout.activity_share_withdraw

    override fun initIntent() {
        hasOne = intent.getIntExtra("hasOne", 0)
        price = intent.getDoubleExtra("price", 0.0)
    }

    override fun initView() {
        setTitle(R.string.share_withdraw_title)
        findViewById<TextView>(R.id.share_withdraw_balance).text = getString(R.string.share_withdraw_balance, price)
        // The 1 yuan amount is offered only while the one-time withdrawal is open.
        val offered = if (hasOne == 1) listOf(1) + AMOUNTS else AMOUNTS
        // Int amounts compare against the Double balance. With price 35.5 and hasOne 1, the
        // offered 1, 10, 20, 50, 100 become 1, 10, 20. With price 0.5 nothing passes and the list
        // stays empty.
        offered.filter { it <= price }.forEach { amounts.add(ShareWithdrawBean(it)) }
        // Preselects the first affordable amount; on an empty list nothing is selected, and submit
        // reports that.
        amounts.firstOrNull()?.isSelected = true
        adapter = ShareWithdrawAdapter(amounts)
        adapter.setItemClickListener { _, position -> select(position) }
        findViewById<RecyclerView>(R.id.share_withdraw_amounts).apply {
            // Three amount cells per row.
            layoutManager = GridLayoutManager(this@WithdrawActivity, 3)
            adapter = this@WithdrawActivity.adapter
        }
        findViewById<TextView>(R.id.share_withdraw_submit).setOnClickListener { submit() }
    }

    private fun select(position: Int) {
        // Setting every flag, not just the tapped one, clears the old choice; the whole list is
        // redrawn because the old position is not kept.
        amounts.forEachIndexed { index, bean -> bean.isSelected = index == position }
        adapter.notifyDataSetChanged()
    }

    private fun submit() {
        // Null when nothing is selected, for example when no amount was affordable.
        val amount = amounts.firstOrNull { it.isSelected }?.amount
        if (amount == null) {
            ToastUtil.showShortToast(getString(R.string.share_withdraw_not_enough))
            return
        }
        // Sends the chosen whole-yuan amount, not the balance.
        val params = hashMapOf<String, Any>("userId" to UserSession.getUid(), "amount" to amount)
        // lifecycleScope cancels the request if the screen is destroyed before it answers.
        lifecycleScope.launch {
            try {
                val result = ServiceHub.getMobileService().shareWithdraw(body = ServiceHub.buildRequestBody(params))
                // 200 is the success code. Any other code shows the server's message and keeps the
                // screen open for another try.
                if (result.code == 200) {
                    ToastUtil.showShortToast(getString(R.string.share_withdraw_done))
                    finish()
                } else {
                    ToastUtil.showShortToast(result.message)
                }
            } catch (e: Exception) {
                // Network or parsing failures end here; the screen stays open.
                Logger2.e("share withdraw failed: $e")
                ToastUtil.showShortToast(getString(R.string.share_withdraw_failed))
            }
        }
    }

    companion object {
        /** The whole-yuan amounts that can be withdrawn, besides the one-time 1 yuan. */
        private val AMOUNTS = listOf(10, 20, 50, 100)
    }
}
