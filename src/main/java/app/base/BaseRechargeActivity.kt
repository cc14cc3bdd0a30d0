/*
 * Base activity for recharge screens that sets up the window, payment clients and runtime
 * permission requests. onCreate runs the beforeOnCreate hook, registers with ActivityRegistry,
 * optionally joins EventBus, sets content from a layout id or the data-binding hook, then applies
 * the status bar. onDestroy undoes these steps and disposes the stored permission subscriptions.
 * setupRechargeFunctions wires the view model's payment events to the payment SDK clients and
 * leads to a shared success path. The permission helpers report through callbacks and toasts.
 */
package app.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.welvidor.ivp.core.R
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.core.ActivityRegistry
import app.core.AudioCapture
import app.core.Logger2
import app.core.ToastUtil
import app.core2.SystemUtils
import app.ivp.AppConstants
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.recharge.RechargeViewModel2
import app.statusbar.StatusBarUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseRechargeActivity : RxAppCompatActivity() {

    private var wxApi: IWXAPI? = null
    private var aliPayTask: PayTask? = null

    /**
     * Set to true only when the payment request was handed to the payment app. It stays false if
     * wxApi is null or sendReq returned false.
     */
    var needCheckWxPayResult: Boolean = false

    /**
     * Null until setupRechargeFunctions runs.
     */
    var rechargeViewModel: RechargeViewModel2? = null

    /**
     * Each of these four fields holds the subscription from the latest request of its kind, so
     * onDestroy can dispose it.
     */
    private var recordPermissionDisposable: io.reactivex.disposables.Disposable? = null
    private var cameraPermissionDisposable: io.reactivex.disposables.Disposable? = null
    private var storagePermissionDisposable: io.reactivex.disposables.Disposable? = null
    private var permissionDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Read in onCreate right after initStatusBar, so unLightStatusBar only takes effect if it is
     * called before that point, from beforeOnCreate or initStatusBar.
     */
    private var statusBarLightMode = true


    lateinit var context: Context

    /**
     * Runs before super.onCreate, so the context field is not yet assigned and no content view
     * exists.
     */
    open fun beforeOnCreate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeOnCreate()
        super.onCreate(savedInstanceState)

        ActivityRegistry.getInstance().register(this)
        context = this

        // The isRegistered check avoids registering this activity twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A layout id of 0 means the subclass supplies its content through
        // setContentViewByDataBinding instead.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        } else {
            setContentViewByDataBinding()
        }
        initStatusBar()
        if (statusBarLightMode) {
            StatusBarUtil.setStatusBarLightMode(this)
            StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        }
    }

    open fun initStatusBar() {
    }

    open fun getLayoutId(): Int = 0

    open fun setContentViewByDataBinding() {
    }

    override fun onDestroy() {
        super.onDestroy()

        // wxApi is null unless setupRechargeFunctions ran, so the safe call makes this a no-op
        // then.
        wxApi?.detach()

        ActivityRegistry.getInstance().unregister(this)
        // useEventBus must return the same value here as in onCreate, or the activity is left
        // registered.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        recordPermissionDisposable?.dispose()
        cameraPermissionDisposable?.dispose()
        storagePermissionDisposable?.dispose()
        permissionDisposable?.dispose()
        ToastUtil.resetToast()
    }

    /**
     * Subclasses return true to be registered with EventBus for this activity's lifetime.
     */
    open fun useEventBus() = false

    /**
     * 统一处理标题栏后退事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, but the call still falls through to super and returns
            // its result.
            android.R.id.home -> finish()
            else -> {
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Invoked from the paySuccess observer, whichever payment path produced the success.
     */
    open fun onZfbRechargeSuccess() {
    }

    fun setupRechargeFunctions() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.getWechatAppId())
        aliPayTask = PayTask(this)

        // The provider is scoped to this activity, so repeated calls return the same view model
        // instance.
        val rechargeViewModel = ViewModelProvider(this)[RechargeViewModel2::class.java]
        rechargeViewModel.wxPayEvent.observe(this) {
            it.getContentIfNotHandled()?.let { payReq ->
                val sendReq = wxApi?.sendReq(payReq)
                // A null result, from a missing wxApi, is stored as false.
                needCheckWxPayResult = sendReq ?: false
                Logger2.info("wx pay result: $sendReq")
            }
        }

        rechargeViewModel.zfbPayEvent.observe(this) {
            it.getContentIfNotHandled()?.let { info ->
                lifecycleScope.launch {
                    // The payment call runs on the IO dispatcher so the main thread is not blocked
                    // while it waits. A null result, from a missing aliPayTask, is passed on as an
                    // empty string.
                    val result = withContext(Dispatchers.IO) {
                        aliPayTask?.pay(info, true)
                    }
                    rechargeViewModel.handleAlipayResult(result ?: "")
                }
            }
        }

        // Only true values act. The steps run in this order: set RESULT_OK, call the subclass
        // hook, broadcast RechargeEvent, then ask the view model to reset the flag.
        rechargeViewModel.paySuccess.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                onZfbRechargeSuccess()
                EventBus.getDefault().post(RechargeEvent())
                rechargeViewModel.resetPaySuccess()
            }
        }

        // The field is assigned only after all observers are attached.
        this.rechargeViewModel = rechargeViewModel
    }

    fun checkAudioPermission(onGranted: (() -> Unit)? = null) {
        // OPPO devices below Android M: the microphone is probed directly
        if (SystemUtils.isOppoDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val granted = AudioCapture.checkMicrophone()
            Logger2.info("oppo audio Permission granted: $granted")
            if (granted) {
                onGranted?.invoke()
            } else {
                ToastUtil.showShortToast("需要开启录音权限")
            }
            return
        }

        // requestEach emits one Permission object. A denial that can still be prompted shows one
        // toast. A denial with no rationale, such as one marked don't ask again, shows a toast
        // pointing to the system settings.
        recordPermissionDisposable = RxPermissions(this)
            .requestEach(Manifest.permission.RECORD_AUDIO)
            .subscribe { permission ->
                Logger2.info("${permission.name}, $permission")
                if (permission.granted) {
                    onGranted?.invoke()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortToast("需要开启录音权限")
                } else {
                    ToastUtil.showShortToast("请到设置中开启录音权限")
                }
            }
    }

    fun hasAudioPermissionGranted(context: Context): Boolean {
        // Uses the same OPPO pre-M branch as checkAudioPermission, but never prompts the user.
        return if (SystemUtils.isOppoDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AudioCapture.checkMicrophone()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun checkCameraPermission(onGranted: () -> Unit) {
        // request emits a single boolean for CAMERA. On denial a toast is shown and onGranted is
        // not called.
        cameraPermissionDisposable = RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    onGranted.invoke()
                } else {
                    ToastUtil.showShortToast("当前应用缺少必要权限")
                }
            }
    }

    fun checkStoragePermission(onGranted: () -> Unit) {
        storagePermissionDisposable = RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    onGranted.invoke()
                } else {
                    ToastUtil.showShortToast("当前应用缺少必要权限")
                }
            }
    }

    fun checkVideoPermissions(
        rxPermissions: RxPermissions,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // The combined request emits true only if all three permissions are granted. Any denial
        // shows one toast and then calls onDenied.
        permissionDisposable = rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                // All requested permissions are granted
                onGranted.invoke()
            } else {
                ToastUtil.showShortToast("缺少必要权限")
                onDenied?.invoke()
            }
        }
    }

    fun showLoading() {
        // The safe calls make this a no-op on layouts without these views.
        findViewById<ConstraintLayout>(R.id.root_page_loading)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.page_loading_progress)?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<ConstraintLayout>(R.id.root_page_loading)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.page_loading_progress)?.visibility = View.GONE
    }

    fun toggleLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /**
     * Only effective before onCreate checks the flag; see statusBarLightMode.
     */
    open fun unLightStatusBar() {
        statusBarLightMode = false
    }
}
