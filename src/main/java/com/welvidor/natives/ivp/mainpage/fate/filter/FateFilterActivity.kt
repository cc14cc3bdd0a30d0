/*
 * Lets the user edit a search condition (an age range and an address) and submit it through
 * FateFilterViewModel. onCreate asks the view model to load data, and the slider and address view
 * are only set up once seekCondition emits. That value is kept in originalFilter, and a copy goes
 * into newFilter for the controls to edit. The address picker and submit button check hasFateCard
 * (fed by hasRemainDays) and show a dialog when it is false; the slider records its values but
 * also shows that dialog. Submitting shows loading, and the activity finishes when filterApplied
 * fires.
 */
package com.welvidor.natives.ivp.mainpage.fate.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.fate.FateFilterActivity_Base
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.material.slider.RangeSlider
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.ivp.core.api.model.SeekCondition
import com.welvidor.ivp.core.data.ProvinceBean
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityFateFilterBinding
import fate.card.FateCardDialogFragment
import fatecard.FateCardDialogs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.ClickUtils
import app.core.InviteViewModel
import app.core.Logger2

@AndroidEntryPoint
class FateFilterActivity : FateFilterActivity_Base() {

    /**
     * Assigned in setContentViewByDataBinding; every binding access here assumes that has already
     * run.
     */
    private lateinit var binding: ActivityFateFilterBinding

    /**
     * The loaded condition, left unchanged and used for the initial slider values and address
     * selection; null until seekCondition first emits.
     */
    private var originalFilter: SeekCondition? = null

    /**
     * The working condition the controls edit; reading it before seekCondition emits throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newFilter: SeekCondition

    private lateinit var jsonHelper: InviteViewModel

    /**
     * Starts false, so until hasRemainDays emits, every gated action shows the dialog.
     */
    private var hasFateCard: Boolean = false

    private val viewModel by viewModels<FateFilterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; without it onRechargeEvent is never delivered.
        EventBus.getDefault().register(this)
        setupRechargeFunctions()

        observeViewModel()
        initView()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setContentViewByDataBinding() {
        binding = ActivityFateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeViewModel() {
        viewModel.hasRemainDays.observe(this) { hasRemainDays ->
            hasFateCard = hasRemainDays
        }
        viewModel.seekCondition.observe(this) { seekCondition ->
            originalFilter = seekCondition
            // Edits go to a copy so originalFilter keeps the loaded values; each new emission
            // resets newFilter and discards unsubmitted edits.
            newFilter = seekCondition.copy()
            setupAgeSlider()
            setupAddressView()
            toggleLoading(false)
        }
        viewModel.filterApplied.observe(this) {
            toggleLoading(false)
            finish()
        }
    }

    private fun initView() {
        setupToolbar()

        toggleLoading(true)
        viewModel.loadFateInfo()
    }

    private fun setupAgeSlider() {
        // The first value is the lower thumb and the second the upper one; RangeSlider rejects
        // values outside its configured range.
        binding.ageSlider.values = arrayListOf(originalFilter!!.minAge.toFloat(), originalFilter!!.maxAge.toFloat())
        binding.ageSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            @SuppressLint("RestrictedApi")
            override fun onStartTrackingTouch(slider: RangeSlider) {
                // Responds to when slider's touch event is being started
            }

            @SuppressLint("RestrictedApi")
            override fun onStopTrackingTouch(slider: RangeSlider) {
                // Responds to when slider's touch event is being stopped
                Logger2.i("age range: ${slider.values}")
                // Float thumbs are truncated, so 25.0 becomes 25.
                newFilter.minAge = slider.values[0].toInt()
                newFilter.maxAge = slider.values[1].toInt()
                // The new range is stored even without a card; only submitFilter is blocked.
                if (!hasFateCard) {
                    showFateCardDialog()
                }
            }
        })
    }

    private fun setupAddressView() {
        jsonHelper = InviteViewModel.getInstance()
        jsonHelper.init(this)
        // isNullOrEmpty also covers a null originalFilter; if the address is null or empty, the
        // layout's own text stays.
        if (!originalFilter?.address.isNullOrEmpty()) {
            binding.addressText.text = originalFilter!!.address
        }
        binding.addressText.setOnClickListener {
            if (hasFateCard) {
                showAddressPicker()
            } else {
                showFateCardDialog()
            }
        }
    }

    private fun setupToolbar() {
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .statusBarColor(R.color.fate_dark)
            .init()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAddressPicker() {
        // Copies of the lists, so the entries inserted below do not change the lists jsonHelper
        // returned.
        val provinceItems1 = ArrayList(jsonHelper.provinces())
        val provinceItems2 = ArrayList(jsonHelper.cities())
        ProvinceBean().apply {
            provinceName = getString(R.string.fate_filter_location_unlimited)
            provinceItems1.add(0, this)
        }
        // An empty city list at index 0 keeps provinceItems2 aligned with provinceItems1 after the
        // unlimited entry is prepended; choosing it yields the unlimited text followed by "-".
        provinceItems2.add(0, arrayListOf(""))
        val options = OptionsPickerBuilder(this) { options1, options2, _, _ ->
            val province = provinceItems1[options1].pickerViewText
            // options2 indexes into the city list of the province chosen at options1.
            val city = provinceItems2[options1][options2]
            binding.addressText.text = "${province}-${city}"
            newFilter.address = "${province}-${city}"
        }.build<ProvinceBean>()
        options.setPicker(provinceItems1.toList(), provinceItems2.toList())
        // set initially selected province and city if exist
        if (originalFilter!!.address != getString(R.string.fate_filter_location_unlimited)) {
            val split = originalFilter!!.address.split("-")
            if (split.size == 2) {
                val province = split[0]
                val city = split[1]
                val provinceIndex = provinceItems1.map { it.pickerViewText }.indexOf(province)
                if (provinceIndex >= 0) {
                    // provinceIndex is valid here because both lists had one entry prepended.
                    val cityIndex = provinceItems2[provinceIndex].indexOf(city)
                    if (cityIndex >= 0) {
                        options.setSelectOptions(provinceIndex, cityIndex)
                    }
                }
            }
        }
        options.show()
    }

    private fun initEvent() {
        binding.submitButton.setOnClickListener {
            ClickUtils.noFastClick(it) {
                if (hasFateCard) {
                    submitFilter()
                } else {
                    showFateCardDialog()
                }
            }
        }
    }

    private fun submitFilter() {
        toggleLoading(true)
        // The result arrives through filterApplied, which hides loading and finishes the activity.
        viewModel.applyFilter(
            ageRangeStart = newFilter.minAge,
            ageRangeEnd = newFilter.maxAge,
            location = newFilter.address,
        )
    }

    private fun showFateCardDialog() {
        FateCardDialogs.show(
            this, "\u7b5b\u9009\u529f\u80fd\u9700\u8981\u5f00\u901a\u5bfb\u7f18\u5361"
        ) {
            val dialog = FateCardDialogFragment.newInstance()
            dialog.show(
                supportFragmentManager, null
            )
        }
    }

    /**
     * Delivered on the main thread, so the refresh can touch LiveData and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: RechargeEvent) {
        Logger2.i("receive wx recharge success event")
        refreshAfterRecharge()
    }

    override fun onZfbRechargeSuccess() {
        Logger2.i("receive zfb recharge success event")
        refreshAfterRecharge()
    }

    private fun refreshAfterRecharge() {
        // Uses fetchFateInfo, not loadFateInfo, and shows no loading indicator; any new values
        // reach the same observers.
        viewModel.fetchFateInfo()
    }

    companion object {
        /**
         * Starts the screen with no extras; it loads its own state through the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FateFilterActivity::class.java))
        }
    }
}
