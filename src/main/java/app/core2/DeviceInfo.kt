/*
 * Holds the build and device identity as mutable static fields that init fills once from the
 * manifest meta-data. Before init, or when the meta-data can't be read, every code stays
 * DEFAULT_FROM_TYPE and every flag keeps its default. Test mode is the one value that moves at run
 * time: update reloads it from preferences, and setTestMode overrides it in memory until the next
 * update. The remaining getters read the application, package manager, Settings or Build on each
 * call, and fall back to "" or false when AppUtils has no application.
 */
package app.core2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.build.AppBuildConfig
import app.core.AppUtils
import app.core.SharedPrefs

/**
 * The app build's and the device's identity: the channel and from-type codes from the manifest's
 * meta-data, version, device ids, and the build's feature flags.
 */
object DeviceInfo {
    const val CHANNEL_KEY = "UMENG_CHANNEL"
    const val FROM_TYPE_KEY = "IVP_FROM_TYPE"
    const val DEFAULT_FROM_TYPE = 1181

    /**
     * Lets Java code reach the object as DeviceInfo.instance as well as through the static
     * members.
     */
    @JvmField
    val instance: DeviceInfo = this

    /** The build's from-type code (meta-data IVP_FROM_TYPE), sent with requests. */
    @JvmField
    var fromType: Int = DEFAULT_FROM_TYPE

    /** The channel code (meta-data UMENG_CHANNEL), the from-type where the manifest has none. */
    @JvmField
    var channel: Int = DEFAULT_FROM_TYPE

    @JvmField
    var appCode: Int = DEFAULT_FROM_TYPE

    @JvmField
    var appId: Int = DEFAULT_FROM_TYPE

    @JvmField
    var appFromType: Int = DEFAULT_FROM_TYPE

    @JvmField
    var from: Int = DEFAULT_FROM_TYPE

    @JvmField
    var clientType: Int = DEFAULT_FROM_TYPE

    @JvmField
    var imsi: String = ""

    @JvmField
    var appName: String = ""

    private var metaData: Bundle? = null
    private var testMode = false

    /** Reads the manifest's meta-data and the stored device values. */
    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext
        // A missing package or absent meta-data leaves metaData null, which sends every read below
        // to its default.
        metaData = try {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // Bundle.getInt also returns the default when the entry is not an integer, such as a value
        // the manifest stores as a string.
        val type = metaData?.getInt(FROM_TYPE_KEY, DEFAULT_FROM_TYPE) ?: DEFAULT_FROM_TYPE
        fromType = type
        appCode = type
        appId = type
        appFromType = type
        from = type
        // All six codes carry the same from-type value; only channel can differ.
        clientType = type
        channel = metaData?.getInt(CHANNEL_KEY, type) ?: type
        appName = app.applicationInfo.loadLabel(app.packageManager).toString()
        // update runs last and reads test mode through AppUtils, so it takes effect only if the
        // application is already registered there.
        update()
    }

    @JvmStatic
    fun initialize(context: Context) = init(context)

    /** Reads the values that can change while the app runs again (test mode). */
    @JvmStatic
    fun update() {
        val app = AppUtils.getApplication() ?: return
        // A missing "isTest" entry reads as false.
        testMode = app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("isTest", false)
    }

    /**
     * Returns "" when there is no application or the stored value is null.
     */
    @JvmStatic
    fun getImei(): String = AppUtils.getApplication()?.let { SharedPrefs.getDefault().getString("imei") } ?: ""

    @JvmStatic
    fun getVendorId(): String = channel.toString()

    @JvmStatic
    fun getChannelId(): String = channel.toString()

    @JvmStatic
    fun getVers(): String = appVersion

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    /** The Android id, the device's serial as the server keeps it. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getMobileSn(): String {
        val app = AppUtils.getApplication() ?: return ""
        return Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** The app's version name. */
    @JvmStatic
    val appVersion: String
        get() {
            val app = AppUtils.getApplication() ?: return AppBuildConfig.VERSION_NAME
            return try {
                // Falls back to the build-time version name when there is no application, the
                // package lookup fails or versionName is null.
                app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: AppBuildConfig.VERSION_NAME
            } catch (e: PackageManager.NameNotFoundException) {
                AppBuildConfig.VERSION_NAME
            }
        }

    /** The version the update check sends. */
    @JvmStatic
    fun getInfo(): String = appVersion

    @JvmStatic
    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }

    @JvmStatic
    fun isTestDevice(): Boolean = testMode

    @JvmStatic
    fun isDarkMode(): Boolean {
        val app = AppUtils.getApplication() ?: return false
        // Masks out the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // give false.
        return app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isLargeScreen(): Boolean {
        val app = AppUtils.getApplication() ?: return false
        val size = app.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Size classes are ordered, so both LARGE and XLARGE screens pass.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun isLowEndDevice(): Boolean {
        val app = AppUtils.getApplication() ?: return false
        // A missing ActivityManager gives false; otherwise the platform's low-RAM flag decides.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return am?.isLowRamDevice ?: false
    }

    /** Video backgrounds are left out where the device is low on memory. */
    @JvmStatic
    fun isVideoUnsupported(): Boolean = isLowEndDevice()

    // The build's feature flags: boolean meta-data in the manifest, each with its default.
    private fun flag(key: String, default: Boolean): Boolean = metaData?.getBoolean(key, default) ?: default

    @JvmStatic
    fun isTianYanPlatform(): Boolean = flag("IVP_TIANYAN_PLATFORM", false)

    @JvmStatic
    fun isNewPelroTorFromType(): Boolean = flag("IVP_NEW_PELROTOR", false)

    @JvmStatic
    fun isStatusDotMode(): Boolean = flag("IVP_STATUS_DOT", false)

    @JvmStatic
    fun isLoginHidden(): Boolean = flag("IVP_QQ_LOGIN_HIDDEN", false)

    @JvmStatic
    fun showCompanyCopyright(): Boolean = flag("IVP_COMPANY_COPYRIGHT", false)

    /**
     * Reads its meta-data key with true as the default, as do the two location flags below; every
     * other flag defaults to false.
     */
    fun isNotBlacklist(): Boolean = flag("IVP_DISTANCE_BADGE", true)

    fun isOverseas(): Boolean = flag("IVP_OVERSEAS", false)

    fun isBannerAlwaysShown(): Boolean = flag("IVP_BANNER_ALWAYS_SHOWN", false)

    fun isBannerTitleHidden(): Boolean = flag("IVP_BANNER_TITLE_HIDDEN", false)

    fun isLocationVisible(): Boolean = flag("IVP_LOCATION_VISIBLE", true)

    fun isLocationEnabled(): Boolean = flag("IVP_LOCATION_ENABLED", true)

    fun isLegacyLayout(): Boolean = flag("IVP_LEGACY_LAYOUT", false)

    fun shouldShowTopBg(): Boolean = flag("IVP_MAIN_TOP_BG", false)
}
