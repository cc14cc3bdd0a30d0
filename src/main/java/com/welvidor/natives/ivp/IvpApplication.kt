/*
 * Application class whose onCreate sets up logging, the object store, notification channels,
 * directories, routing, an HTTP response cache, error handling and crash reporting, in a fixed
 * order. Hilt injects the three lateinit fields during super.onCreate(), so sp and mSdkInitializer
 * may only be read after that call. A stored privacy flag decides whether the SDK initializer is
 * started as well as initialized. startHeartbeat runs one repeating loop on appScope that sends a
 * heartbeat every five seconds while UserSession reports an active count above zero.
 */
package com.welvidor.natives.ivp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.net.http.HttpResponseCache
import android.os.Build
import app.core.AppLogger
import app.core.AppUtils
import app.core.Logger2
import app.core.ObjectBoxHolder
import app.core.RxErrorHandler
import app.core.ApplicationKt.registerActivityTracker
import app.core2.DeviceInfo
import app.core2.PowerStateHelper
import app.crash.CrashReporter
import app.di.BaseApplication
import app.di.ImNotificationHelper
import heartbeat.HeartbeatManager
import app.multidex.MultiDexInstaller
import app.notify2.IncomingCallNotifier
import app.router.ArouterRouter
import app.sdk.SdkInitializer
import app.ivp.UserSession
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import javax.inject.Inject

@HiltAndroidApp
open class IvpApplication : BaseApplication() {

    @Inject lateinit var sp: SharedPreferences

    @Inject lateinit var mSdkInitializer: SdkInitializer

    @Inject lateinit var heartbeatManager: HeartbeatManager
    /**
     * Holds the running heartbeat loop; it is assigned only in startHeartbeat.
     */
    private var heartbeatJob: Job? = null
    val appScope = MainScope()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached, so it takes effect before onCreate.
        MultiDexInstaller.install(this)
    }

    fun createNotificationChannels() {
        // Notification channels exist only from API 26, so the two channels below are created only
        // there, while the helper calls after this block run on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // General notifications
            val notificationChannel = NotificationChannel(
                "channel_id_01",
                "消息推送",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = "离线消息提醒"
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(notificationChannel)
            AppLogger.log("OppoPush", "==> createNotificationChannel")

            // Call notifications
            val channel = NotificationChannel(
                "foreground_channel_id",
                "通话提示",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "语音通话提醒"
            notificationManager.createNotificationChannel(channel)
        }
        IncomingCallNotifier(this).createNotificationChannel3()
        ImNotificationHelper(this).createNotificationChannel2()
    }

    private fun installHttpCache() {
        try {
            val httpCacheDir = File(cacheDir, "SvgaHttp")
            // 128 * 1024 * 1024 = 134,217,728 bytes, which fits in an Int before being widened to
            // Long.
            val httpCacheSize = (128 * 1024 * 1024).toLong()
            // On IOException the stack trace is printed and startup continues without the cache.
            HttpResponseCache.install(httpCacheDir, httpCacheSize)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initLogger()
        Logger2.info("START_UP application create: ${System.currentTimeMillis()}")
        AppUtils.setApplication(this)
        ObjectBoxHolder.initBoxStore(this)
        initNotifications()
        app.ivp.UserSession.prepareDirectories(this)
        initSdkTools()
        installHttpCache()
        RxErrorHandler.installErrorHandler()
        CrashReporter.initialize(this)

        // Defaults to false when the key was never written, so start() is skipped until true is
        // stored.
        val showPrivacy = sp.getBoolean("show_privacy", false)
        // initialize() always runs; only start() depends on the flag.
        mSdkInitializer.initialize()
        DeviceInfo.initialize(this)
        if (showPrivacy) {
            mSdkInitializer.start()
        }

        registerActivityTracker(this)
    }

    fun startHeartbeat() {
        // A job that is already set makes repeated calls do nothing, so at most one loop runs.
        if (heartbeatJob != null) return
        // Dispatchers.Default keeps sendHeartbeat off the main thread even though appScope is a
        // MainScope.
        heartbeatJob = appScope.launch(Dispatchers.Default) {
            while (true) {
                if (app.ivp.UserSession.getActiveCount() > 0) {
                    heartbeatManager.sendHeartbeat(PowerStateHelper.getScreenState(this@IvpApplication))
                }
                // The check runs immediately, then every 5000 ms; delay is also where cancellation
                // of the job would take effect.
                delay(5 * 1000L)
            }
        }
    }

    private fun initSdkTools() {
        ArouterRouter.initialize(this)
    }

    private fun initLogger() {
        AppLogger.setDebugEnabled(false)
    }

    /**
     * Open so a subclass can replace or extend channel creation.
     */
    protected open fun initNotifications() {
        createNotificationChannels()
    }
}
