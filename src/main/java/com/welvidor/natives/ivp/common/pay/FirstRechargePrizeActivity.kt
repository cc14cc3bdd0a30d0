/*
 * Forwarding screen with no layout of its own. finish is called in the same onCreate, so it does
 * not stay on the back stack.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core2.BalanceHelper

/**
 * The first-recharge prizes. They are shown, and the first recharge is paid, on the server's
 * first-recharge page in the web view (whose JS bridge runs the payment), so this activity opens
 * that page for the recharge screen's banner and closes itself.
 */
class FirstRechargePrizeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing roomId becomes the empty string.
        val roomId = intent.getStringExtra("roomId") ?: ""
        // Without a type extra, the type is one past BalanceHelper.DEFAULT_TYPE.
        val type = intent.getIntExtra("type", BalanceHelper.DEFAULT_TYPE + 1)
        BalanceHelper.goFirstCharge(roomId, type)
        finish()
    }

    companion object {
        /**
         * Sends no extras, so both defaults apply on this path.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FirstRechargePrizeActivity::class.java))
        }
    }
}
