/*
 * Shows gold detail entries in a Compose screen backed by GoldDetailViewModel. Closing finishes
 * the activity, and refreshing asks the view model to load more entries.
 */
package com.welvidor.natives.ivp.common.pay.golddetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.base.BaseRechargeActivity
import gold.GoldDetailScreen
import gold.detail.GoldDetailViewModel

class GoldDetailActivity : BaseRechargeActivity() {

    /**
     * viewModels() scopes the view model to this activity, so loaded details outlive configuration
     * changes.
     */
    private val viewModel: GoldDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GoldDetailScreen(
                onClose = { finish() },
                details = viewModel.details,
                onRefresh = { viewModel.loadMore() }
            )
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen gets all its data from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GoldDetailActivity::class.java))
        }
    }
}
