/*
 * Shows the host do-not-disturb settings by binding its layout to the same AudioSettingViewModel
 * as the audio user setting screen. Unlike that screen, it observes no messages and logs no
 * analytics on start.
 */
package com.welvidor.natives.ivp.audio.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.audiosetting.AudioSettingViewModel
import app.base.BaseRechargeActivity
import app.databinding2.ActivityHostDisturbSettingBinding
import com.welvidor.natives.ivp.R

@Deprecated("move functionality to mine page")
class HostDisturbSettingActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityHostDisturbSettingBinding
    private lateinit var viewModel: AudioSettingViewModel

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HostDisturbSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AudioSettingViewModel::class.java]
        // Like the other setting screen, this relies on setContentViewByDataBinding having already
        // assigned binding.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_host_disturb_setting)
    }

}
