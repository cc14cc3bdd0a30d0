package com.welvidor.natives.ivp.income

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.natives.ivp.data.income.IncomeModel
import java.text.DecimalFormat
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRechargeActivity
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

    override fun componentManager(): ActivityComponentManager =
        componentManager ?: ActivityComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showReward = ChatIdentityHelper.isAlias2()
        setContent {
            IncomeOverview(viewModel.incomeModelState.value, showReward)
        }
    }

    /**
     * The income overview as a plain column: the title, both balances, the exchange rate, what
     * the diamonds are worth (hosts only) and whether withdrawing is open.
     */
    @Composable
    private fun IncomeOverview(income: IncomeModel, showReward: Boolean) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "我的钻石/红钻", fontSize = 18.sp)
            Text(text = "钻石收益余额：${income.diamond}")
            Text(text = "红钻收益余额：${income.redDiamond}")
            Text(text = "兑换比例：${income.exchangeRate}钻石 = 1元")
            // A zero rate has no worth to show.
            if (showReward && income.rate > 0) {
                Text(text = "可兑换：" + DecimalFormat("0.00").format(income.diamond.toDouble() / income.rate))
            }
            Text(text = if (income.canWithdraw) "可提现" else "暂不可提现")
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IncomeActivity::class.java))
        }
    }
}
