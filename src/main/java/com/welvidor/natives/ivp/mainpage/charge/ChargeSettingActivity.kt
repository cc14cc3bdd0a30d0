/*
 * Shows and edits the user's three chat prices (per message, per audio minute, per video minute),
 * all driven by ChargeViewModel. onCreate attaches the observers, builds the tips text, then asks
 * the view model to load the settings. Each price update rewrites its row and rebinds that row's
 * tap so it asks the view model for a picker. The picker arrives back as a one-shot event and is
 * shown as a wheel dialog. Choosing a different, enabled option calls purchase on the view model.
 */
package com.welvidor.natives.ivp.mainpage.charge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import app.base.BaseRechargeActivity as BaseActivity
import charm.ChargeOption
import charm.ChargePickerModel
import app.charm.ChatType
import app.core.Logger2
import app.core.ToastUtil
import app.core.noFastClick
import databinding.ActivityChargeSettingBinding
import app.shared.LoadState
import com.welvidor.ivp.core.util.SpanUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

@AndroidEntryPoint
class ChargeSettingActivity : BaseActivity() {

    private val viewModel by viewModels<ChargeViewModel>()

    private lateinit var binding: ActivityChargeSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeViewModel()
        initView()
        viewModel.loadSettings()
    }

    /**
     * initView() and every observer read the lateinit binding, so this must have run before they
     * do, or they throw UninitializedPropertyAccessException.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivityChargeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tipsText.apply {
            // Without LinkMovementMethod the TextView does not pass taps to CharmLinkSpan, so the
            // link text would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpanUtils()
                .append("收费设置说明\n").setBold()
                .append("对方主动给你发消息，扣费依据本页设定；\n互相关注发消息免费\n魅力等级越高，可设置价格越高。查看")
                .append("如何提高魅力等级")
                .setSpans(CharmLinkSpan(this))
                .create()
        }
    }

    private fun observeViewModel() {
        viewModel.messagePrice.observe(this) { currentMessagePrice ->
            binding.messageItem.setPrice("${currentMessagePrice}金豆/条")
            // The listener is set again on every price emission; each call replaces the previous
            // one, so a row never holds more than one.
            binding.messageItem.setOnClickListener {
                it.noFastClick {
                    viewModel.showPicker(ChatType.MESSAGE)
                }
            }
        }
        viewModel.audioPrice.observe(this) { currentAudioPrice ->
            binding.audioItem.setPrice("${currentAudioPrice}金豆/分钟")
            binding.audioItem.setOnClickListener {
                it.noFastClick {
                    viewModel.showPicker(ChatType.AUDIO)
                }
            }
        }
        viewModel.videoPrice.observe(this) { currentVideoPrice ->
            binding.videoItem.setPrice("${currentVideoPrice}金豆/分钟")
            binding.videoItem.setOnClickListener {
                it.noFastClick {
                    viewModel.showPicker(ChatType.VIDEO)
                }
            }
        }
        // Every state other than LOADING, including failures, hides the loading indicator.
        viewModel.chatState.observe(this) { state ->
            if (state == LoadState.LOADING) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.showPickerViewEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showPickerDialog(it)
            }
        }
    }

    private fun showPickerDialog(picker: ChargePickerModel) {
        Logger2.i(picker.toString())
        val options: List<ChargeOption> = picker.options
        val values = options.map { it.value }
        // The current price must be one of the option values. For values [10, 20, 30] and selected
        // 20, wheel index 1 is preselected. For selected 25 the index is -1, so a toast is shown
        // and no dialog opens.
        val defaultIndex = values.indexOf(picker.selected)
        if (defaultIndex == -1) {
            ToastUtil.showShortToast("网络数据出错，请稍候再试")
            return
        }

        // The callback receives one index per wheel. Only one list is set, so just options1 is
        // meaningful.
        OptionsPickerBuilder(context) { options1, options2, options3, _ ->
            onOptionSelected(options, picker, options1, options2, options3)
        }.apply {
            setTitleText("价格设置")
            setTitleColor(Color.BLACK)
            setTextColorCenter(Color.parseColor("#F83B8C"))
            setCancelColor(Color.BLACK)
            setSubmitColor(Color.BLACK)
            // 0 is a fully transparent color, so the divider lines are invisible.
            setDividerColor(0)
            setCyclic(false, false, false)
            setSelectOptions(defaultIndex)
        }
            .build<String>()
            .apply {
                // Labels keep the order of options, so the index that comes back maps straight to
                // options[options1].
                setPicker(options.map { it.label })
                show()
            }
    }

    private fun onOptionSelected(
        options: List<ChargeOption>,
        picker: ChargePickerModel,
        options1: Int,
        options2: Int,
        options3: Int
    ) {
        val selected = options[options1]
        // Picking a disabled option, or the price already in use, does nothing. For example,
        // reselecting 20 while 20 is selected sends no purchase.
        if (selected.enabled && picker.selected != selected.value) {
            viewModel.purchase(selected.type, selected.id, selected.value)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChargeSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
