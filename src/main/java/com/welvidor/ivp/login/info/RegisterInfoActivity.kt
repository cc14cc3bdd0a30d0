/*
 * Screen that collects registration details and submits them through RegisterInfoViewModel.
 * Observers copy view-model state into fields and into the submit button, which is enabled only
 * while infoComplete is true. The Male and Female buttons work as an exclusive pair. A Compose
 * FemaleInfoForm opens a birthday, height or occupation picker and sends the chosen value or typed
 * input back to the view model. When registration succeeds, the screen goes to the main page,
 * posts LoginSuccessEvent and closes itself.
 */
package com.welvidor.ivp.login.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.core.ClickUtils
import app.core.InviteViewModel
import app.core.Logger2
import app.core2.AppNavigator
import app.core2.DialogUtil
import app.databinding.RegisterInfoBinding
import app.profile.showBirthdayPicker
import app.profile.PickerDialogsKt.showHeightPicker
import app.profile.PickerDialogsKt.showOccupationPicker
import app.base.BaseRechargeActivity as BaseDataBindingActivity
import nn.RegisterInfoActivityBase
import app.register.FemaleInfoForm
import app.register.Gender
import app.register.InfoType
import app.ui.ActivityStack
import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class RegisterInfoActivity : RegisterInfoActivityBase() {
    /**
     * Created lazily on first access, which is the first observe call in observeViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(RegisterInfoViewModel::class.java) }
    private lateinit var binding: RegisterInfoBinding

    /**
     * Holds the latest value from the avatarUrl observer and stays empty until the view model
     * emits.
     */
    private var avatarUrl: String = ""
    private var randomNick: String = ""

    /**
     * The default is the same label that selectMale writes. selectFemale switches it to the other
     * label.
     */
    private var gender: String = "男"

    /**
     * Assigned in initFemaleInfoView before the form is composed, then passed to the occupation
     * picker.
     */
    private lateinit var jsonHelper: InviteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each of these steps uses binding, which is lateinit. It must already be inflated by
        // setContentViewByDataBinding, or it throws. Observers and views are set up before
        // initData and loadData start the view model's work.
        observeViewModel()
        initView()
        initEvent()
        viewModel.initData()
        viewModel.loadData()
    }

    override fun setContentViewByDataBinding() {
        binding = RegisterInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initEvent() {
        binding.btnSubmit.setOnClickListener {
            // submitRegister runs only when ClickUtils.noFastClick lets this tap through.
            ClickUtils.noFastClick(it) {
                submitRegister()
            }
        }
        binding.male.setOnClickListener {
            selectMale()
        }
        binding.female.setOnClickListener {
            selectFemale()
        }
    }

    private fun observeViewModel() {
        viewModel.avatarUrl.observe(this) {
            avatarUrl = it
        }
        viewModel.randomNick.observe(this) {
            randomNick = it
        }
        // Keeps the button in step with the view model: true enables submit and false disables it.
        viewModel.infoComplete.observe(this) {
            if (it) {
                unlockSubmit()
            } else {
                lockSubmit()
            }
        }
        viewModel.errorMsg.observe(this) {
            showToast(it)
        }
        viewModel.loading.observe(this) { loading ->
            toggleLoading(loading)
        }

        // Only true reacts and false is ignored. Loading is hidden before leaving, and the event
        // is posted before finish() closes this screen.
        viewModel.registerSuccess.observe(this) {
            if (it) {
                hideLoading()
                AppNavigator.navigateToMain()
                EventBus.getDefault().post(LoginSuccessEvent())
                finish()
            }
        }
    }

    fun initView() {
        // Submit stays disabled until infoComplete first emits true.
        lockSubmit()

        initFemaleInfoView()
    }

    private fun initFemaleInfoView() {
        jsonHelper = InviteViewModel.getInstance().apply { init(context) }
        binding.femaleInfoView.setContent {
            ActivityStack.Theme {
                // Takes a callback that opens the matching picker for each InfoType, the view
                // model itself, and a callback that forwards typed input.
                FemaleInfoForm(
                    { type ->
                        when (type) {
                            InfoType.BIRTH -> {
                                showBirthdayPicker(this, {
                                    // The picked date is formatted as yyyy-MM-dd with the default
                                    // locale, so 5 March 1995 becomes "1995-03-05".
                                    val birth =
                                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it)
                                    viewModel.updateBirth(birth)
                                })
                            }

                            InfoType.HEIGHT -> {
                                showHeightPicker(this) {
                                    viewModel.updateHeight(it)
                                }
                            }

                            InfoType.OCCUPATION -> {
                                showOccupationPicker(this, jsonHelper) {
                                    viewModel.updateOccupation(it)
                                }
                            }

                            else -> { /* no-op */
                            }
                        }
                    },
                    viewModel,
                    {
                        viewModel.updateInput(it)
                    }
                )
            }
        }
    }

    private fun selectMale() {
        Logger2.i("onClickMan isSelected: ${binding.male.isSelected}")
        gender = "男"
        // Whatever the prior state, male ends up selected and female cleared, and the view model
        // is then told MALE.
        if (!binding.male.isSelected) {
            binding.male.isSelected = true
        }
        if (binding.female.isSelected) {
            binding.female.isSelected = false
        }

        viewModel.updateGender(Gender.MALE)
    }

    private fun selectFemale() {
        gender = "女"
        // This mirrors selectMale: female ends up selected, male cleared, and FEMALE is sent.
        if (!binding.female.isSelected) {
            binding.female.isSelected = true
        }
        if (binding.male.isSelected) {
            binding.male.isSelected = false
        }

        viewModel.updateGender(Gender.FEMALE)
    }

    private fun submitRegister() {
        // Loading is shown right away. The registerSuccess observer hides it on success.
        showLoading()
        viewModel.register()
    }

    private fun lockSubmit() {
        binding.btnSubmit.isEnabled = false
    }

    private fun unlockSubmit() {
        binding.btnSubmit.isEnabled = true
    }

    private fun showToast(message: String) {
        DialogUtil.showMessage(this, message)
    }

    companion object {
        /**
         * Starts this screen with a plain intent that carries no extras.
         */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, RegisterInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
