/*
 * Runs the exchange screen. onCreate sets the Compose header, rebuilds the tab pages each time the
 * view model publishes tab titles, wires the view model's events to toasts, web pages and dialogs,
 * and only then asks it to load. Withdrawal goes through the view model and back: a tax event
 * shows a confirm dialog that calls performWithdraw, and an activity-info event shows a pop-up
 * whose closing calls withdrawWithActivityDialog. Hilt injection uses the lazily built component
 * manager and Hilt's view-model factory.
 */
package com.welvidor.natives.ivp.income.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseRechargeActivity
import app.core.ToastUtil
import app.core2.AppNavigator
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.natives.ivp.data.income.IncomeModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.ActivityDiamondExchangeBinding
import wallet.CurrencyType
import withdraw.AlipayAccount

/**
 * The income page: the diamond and red-diamond balances and the Alipay account withdrawals go
 * to, then a tab per withdrawal currency (when withdrawing is open to the user) and the
 * exchange to coins. The pages share this activity's view model.
 */
@AndroidEntryPoint
class DiamondExchangeActivity : BaseRechargeActivity(), GeneratedComponentManagerHolder {

    private var componentManager: ActivityComponentManager? = null

    /**
     * The property is left public so code holding the activity can call it. viewModels() creates
     * it once per activity through the Hilt factory below.
     */
    val viewModel: DiamondExchangeViewModel by viewModels()

    private lateinit var binding: ActivityDiamondExchangeBinding

    /**
     * The manager is built on the first call and reused, so generatedComponent always returns the
     * same component for this activity.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: ActivityComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * binding must be set here before the body of onCreate reads it; a read of the lateinit field
     * before then throws.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivityDiamondExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.header.setContent {
            // The header reads both values from the view model each time it composes. Tapping the
            // account line opens the edit dialog.
            IncomeHeader(
                income = viewModel.incomeState.value,
                account = viewModel.bindAccountState.value,
                onAccountClick = { showBindAccountDialog() },
            )
        }
        // Each new list of titles replaces the adapter and attaches a new mediator, so the pages
        // are rebuilt from scratch.
        viewModel.tabTitles.observe(this) { titles -> setupPages(titles) }
        observeEvents()
        viewModel.loadExchangeInfo()
    }

    private fun setupPages(titles: List<String>) {
        // With withdrawing open the pages are diamond withdrawal, red-diamond withdrawal and the
        // exchange; otherwise the exchange alone.
        val pages: List<() -> Fragment> = if (titles.size == 3) {
            listOf(
                { WithdrawFragment.newInstance(CurrencyType.DIAMOND.value) },
                { WithdrawFragment.newInstance(CurrencyType.RED_DIAMOND.value) },
                { ExchangeFragment.create() },
            )
        } else {
            // Any title count other than three lands here, and the single tab is labelled
            // titles[0], so with two titles only the first one shows.
            listOf({ ExchangeFragment.create() })
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            // The page's factory is invoked here, so each position gets a new fragment whenever
            // the adapter asks for one.
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    private fun observeEvents() {
        viewModel.toastMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) ToastUtil.showShortToast(message)
        }
        viewModel.navESignEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { url -> AppNavigator.openX5WebPage(this, url) }
        }
        viewModel.showWithdrawTaxDialogEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showTaxDialog(it) }
        }
        viewModel.withdrawActivity.observe(this) { info ->
            if (info != null) {
                // A null value shows nothing, so clearing the value never closes a pop-up that is
                // already showing.
                ActivityInfoFragment.newInstance(info).show(supportFragmentManager, null)
            }
        }
    }

    /** The withdrawal is sent once the user confirms the tax that will be withheld. */
    private fun showTaxDialog(model: WithdrawTaxModel) {
        // With an amount of 100, the message starts 提现100元, followed by the currency's title in
        // brackets. 取消 sends nothing.
        AlertDialog.Builder(this)
            .setTitle("提现确认")
            .setMessage("提现${model.amount}元（${model.currency.title}），平台将依法代扣个人所得税，确认提现？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确认") { _, _ -> viewModel.performWithdraw() }
            .show()
    }

    private fun showBindAccountDialog() {
        // The fields start from the saved account, so saving without edits sends the same values
        // back.
        val current = viewModel.bindAccountState.value
        val name = EditText(this).apply {
            hint = getString(com.welvidor.natives.ivp.R.string.zfb_name_hint)
            setText(current.name)
        }
        val account = EditText(this).apply {
            hint = getString(com.welvidor.natives.ivp.R.string.zfb_account_hint)
            setText(current.account)
        }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(account)
        }
        // On 保存 both values are trimmed; blank input goes out as empty strings, since nothing here
        // rejects it.
        AlertDialog.Builder(this)
            .setTitle("支付宝收款账号")
            .setView(form)
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ ->
                viewModel.bindAlipayAccount(
                    AlipayAccount(name.text.toString().trim(), account.text.toString().trim()),
                )
            }
            .show()
    }

    /** Called by the activity pop-up when it closes: the withdrawal goes on, seen the activity. */
    fun onActivityInfoClosed() {
        viewModel.withdrawWithActivityDialog()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DiamondExchangeActivity::class.java))
        }
    }
}

/**
 * Only account.account decides the link text. An empty account shows the add prompt even when a
 * name is saved; otherwise the name and account follow 支付宝：.
 */
@Composable
private fun IncomeHeader(income: IncomeModel, account: AlipayAccount, onAccountClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row {
            Column(modifier = Modifier.weight(1f)) {
                // Each label and value pair takes an equal half of the row through weight(1f).
                Text(text = "${CurrencyType.DIAMOND.title}余额", color = Color(0xFF999999), fontSize = 12.sp)
                Text(text = income.diamond.toString(), color = Color(0xFF333333), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "${CurrencyType.RED_DIAMOND.title}余额", color = Color(0xFF999999), fontSize = 12.sp)
                Text(text = income.redDiamond.toString(), color = Color(0xFF333333), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            }
        }
        Text(
            text = if (account.account.isEmpty()) "添加支付宝收款账号" else "支付宝：${account.name} ${account.account}",
            color = Color(0xFF1677FF),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = onAccountClick),
        )
    }
}
