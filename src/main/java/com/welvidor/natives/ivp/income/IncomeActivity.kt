/*
 * Opens the Compose income page through Hilt. The activity supplies its own component manager and
 * a Hilt view-model factory so that viewModels() can build the injected IncomeViewModel, whose
 * state it then hands to IncomePage.
 */
package com.welvidor.natives.ivp.income

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRechargeActivity
import app.income.ui.IncomePage
import app.user.ChatIdentityHelper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The income page ("我的钻石/红钻"): the balances, links to the income details and the exchange
 * records, and the exchange button. Hosts (alias accounts) also see what their diamonds are worth.
 */
@AndroidEntryPoint
class IncomeActivity : BaseRechargeActivity(), GeneratedComponentManagerHolder {

    private var componentManager: ActivityComponentManager? = null

    private val viewModel: IncomeViewModel by viewModels()

    /**
     * The manager is built on first use and kept, so every call returns the same manager and
     * component.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: ActivityComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read once per creation, so if the alias status changes, the page shows the
        // old value until the activity is recreated.
        val showReward = ChatIdentityHelper.isAlias2()
        setContent {
            IncomePage({ finish() }, viewModel.incomeModelState, showReward)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IncomeActivity::class.java))
        }
    }
}
