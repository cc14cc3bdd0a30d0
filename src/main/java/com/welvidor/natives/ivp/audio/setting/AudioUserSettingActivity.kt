/*
 * Shows the audio user setting screen, whose layout is data-bound to an AudioSettingViewModel.
 * Each string the view model emits on its message LiveData appears as an alert with a single
 * acknowledgement button.
 */
package com.welvidor.natives.ivp.audio.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.audiosetting.AudioSettingViewModel
import app.base.BaseRechargeActivity
import app.databinding2.ActivityAudioUserSettingBinding
import app.poster.CustomAlertDialog
import com.welvidor.natives.ivp.R
import com.umeng.analytics.MobclickAgent

class AudioUserSettingActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityAudioUserSettingBinding
    private lateinit var viewModel: AudioSettingViewModel

    companion object {
        /**
         * Records the entry analytics event before launching, so the event is counted even if the
         * launch fails.
         */
        fun start(context: Context) {
            MobclickAgent.onEvent(context, "voice_setting_entry_clicked")
            val intent = Intent(context, AudioUserSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun showDialog(content: String) {
        CustomAlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton(R.string.imi_positive_btn_text_known, null)
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AudioSettingViewModel::class.java]
        // binding is lateinit and only assigned in setContentViewByDataBinding, which must have
        // run by this point or this line throws.
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        observeMessage()
    }

    private fun observeMessage() {
        // Each new message opens its own dialog, so two messages in a row stack two dialogs.
        viewModel.message.observe(this) {
            showDialog(it)
        }
    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_user_setting)
    }

}
