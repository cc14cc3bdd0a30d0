/*
 * Hosts the rocket detail screen. It renders RocketDetailRoute inside IvpTheme with an
 * activity-scoped RocketDetailViewModel, then starts loading that view model's data. Back
 * navigation finishes the activity.
 */
package com.welvidor.rongim.other.rocket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.base.BaseRechargeActivity
import rocket.RocketDetailRoute
import rocket.RocketDetailViewModel
import theme.IvpTheme

class RocketDetailActivity : BaseRechargeActivity() {

    private val viewModel: RocketDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IvpTheme {
                RocketDetailRoute(
                    onBack = { finish() },
                    viewModel = viewModel,
                )
            }
        }
        // This runs on every onCreate, including recreation, so the detail is reloaded each time
        // the activity is rebuilt.
        viewModel.loadRocketDetail()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RocketDetailActivity::class.java))
        }
    }
}
