/*
 * Offers alternative login options: a QQ button, hidden when DeviceInfo.isLoginHidden() is true,
 * and an account-login button. Both clicks go through noFastClick. It observes the view model's
 * loading flag and previous-user result. When a previous user is reported, it opens registration,
 * posts FinishLoginActivityEvent and finishes.
 */
package com.welvidor.ivp.login.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import login.thirdparty.ThirdPartyLoginSupportActivity
import app.core2.DeviceInfo
import app.login.route.ProfileGate
import app.core.ClickUtils.noFastClick
import com.welvidor.ivp.login.account.AccountLoginActivity
import com.welvidor.natives.ivp.common.bean.event.FinishLoginActivityEvent
import com.tencent.tauth.Tencent
import databinding.OtherLoginWayActivityBinding

class OtherLoginWayActivity : ThirdPartyLoginSupportActivity() {

    private lateinit var binding: OtherLoginWayActivityBinding

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun initEvent() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The QQ button's visibility is fixed once, in onCreate.
        binding.qqLogin.visibility = if (DeviceInfo.isLoginHidden()) View.GONE else View.VISIBLE
        binding.qqLogin.setOnClickListener {
            noFastClick(it) {
                // The Tencent SDK is told permission is granted before QQ login starts.
                Tencent.setIsPermissionGranted(true)
                startQqLogin()
            }
        }
        binding.accountLogin.setOnClickListener {
            noFastClick(it) {
                AccountLoginActivity.start(context)
            }
        }
    }

    fun observeViewModel() {
        viewModel.loading.observe(this) { loading ->
            toggleLoading(loading)
        }
        viewModel.previousUserInfo.observe(this) {
            // Acts only when contentIfNotHandled yields a value, so nothing happens when it is
            // null.
            it.contentIfNotHandled?.let { info ->
                ProfileGate.openRegister(context, info)
                // Broadcasts FinishLoginActivityEvent
                org.greenrobot.eventbus.EventBus.getDefault().post(FinishLoginActivityEvent())
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before the click handlers are set up.
        observeViewModel()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun setContentViewByDataBinding() {
        binding = OtherLoginWayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val i = Intent(context, OtherLoginWayActivity::class.java)
            context.startActivity(i)
        }
    }
}
