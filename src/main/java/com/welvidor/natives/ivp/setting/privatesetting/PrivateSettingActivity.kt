/*
 * Shows the two private-setting switches, mirrors their values from the view model's LiveData and
 * reports each tap back to it. initView must run before initEvent because it assigns the lateinit
 * items that the click listeners use. loadState starts only after the observers are attached, so
 * the loaded values reach the boxes.
 */
package com.welvidor.natives.ivp.setting.privatesetting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.ui.SettingCheckBoxItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * Private settings: whether the user's gifts and recharges are hidden from the message wall. A
 * switch is saved on the server first; a refused change flips it back.
 */
@AndroidEntryPoint
class PrivateSettingActivity : PrivateSettingBaseActivity() {

    private val viewModel: PrivateSettingViewModel by viewModels()

    private lateinit var giftItem: SettingCheckBoxItem
    private lateinit var rechargeItem: SettingCheckBoxItem

    override fun getLayoutId(): Int = R.layout.activity_private_setting

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        giftItem = findViewById(R.id.gift_item)
        rechargeItem = findViewById(R.id.recharge_item)

        // Setting isChecked from an observer does not fire the click listeners below, so a value
        // coming back from the view model never triggers another save.
        viewModel.gift.observe(this) { giftItem.checkBox.isChecked = it }
        viewModel.recharge.observe(this) { rechargeItem.checkBox.isChecked = it }
        viewModel.loadState()
    }

    override fun initEvent() {
        // A tap has already toggled the box; its new state is what the user asks for.
        giftItem.checkBox.setOnClickListener { viewModel.setGiftState(giftItem.checkBox.isChecked) }
        rechargeItem.checkBox.setOnClickListener {
            viewModel.setRechargeState(rechargeItem.checkBox.isChecked)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivateSettingActivity::class.java))
        }
    }
}
