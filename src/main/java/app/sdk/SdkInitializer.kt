package app.sdk

import android.content.Context
import android.content.SharedPreferences
import app.core.Logger2
import app.im.RongIMGlobalManager
import app.ivp.AppConstants
import com.welvidor.natives.ivp.push.Push
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Starts the outside SDKs (the IM client and the phone maker's push channel) only once the user
 * has agreed to the privacy terms, which the splash stores as "show_privacy" in the default
 * preferences.
 */
@Singleton
class SdkInitializer @Inject constructor(@ApplicationContext private val context: Context) {

    @Inject
    lateinit var rongIMGlobalManager: RongIMGlobalManager

    private var started = false

    private var waitingForConsent = false

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    // Starts the SDKs as soon as the agreement is stored.
    private val consentListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == AppConstants.SHOW_PRIVACY_KEY && prefs.getBoolean(key, false)) {
            start()
        }
    }

    /** Starts the SDKs now if the user has agreed already, else waits for the agreement. */
    fun initialize() {
        if (preferences.getBoolean(AppConstants.SHOW_PRIVACY_KEY, false)) {
            start()
        } else if (!waitingForConsent) {
            waitingForConsent = true
            preferences.registerOnSharedPreferenceChangeListener(consentListener)
        }
    }

    /** Starts the SDKs, once per process. */
    fun start() {
        if (started) return
        started = true
        if (waitingForConsent) {
            waitingForConsent = false
            preferences.unregisterOnSharedPreferenceChangeListener(consentListener)
        }
        Logger2.i("START_UP sdk start")
        rongIMGlobalManager.init(context)
        Push.getInstance().init(context)
    }
}
