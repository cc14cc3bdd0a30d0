/*
 * Downloads a startup ad once per process and caches its image path, link and time window in
 * preferences. init marks the manager as started and waits ten seconds on the app scope. Then
 * loadStartupAd fetches the ad config on IO and, depending on the result, stores the new ad,
 * clears the stored one or leaves it untouched.
 */
package app.di

import android.content.Context
import app.core.Logger2
import app.core2.DeviceInfo
import app.core2.PreferenceKeys
import app.http.ServiceHub
import app.http.requestDataAlt
import app.image.ImageLoader
import com.welvidor.ivp.core.api.model.StartupResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class StartupAdManager @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val appScope: CoroutineScope,
) {
    /**
     * Guards init, so repeated calls start only one delayed load.
     */
    private var initialized = false

    fun init() {
        Logger2.i("has init: $initialized")
        if (!initialized) {
            initialized = true
            appScope.launch {
                delay(10_000)
                loadStartupAd()
            }
        }
    }

    private suspend fun fetchStartup(): HttpResult<StartupResponse> {
        // The request body carries only the fromType taken from DeviceInfo.from.
        val params = hashMapOf<String, Any>("fromType" to DeviceInfo.from)
        return withContext(Dispatchers.IO) {
            requestDataAlt { ServiceHub.getMobileService().startupAd(body = ServiceHub.buildRequestBody(params)) }
        }
    }

    private suspend fun resetStartupAd() {
        Logger2.debug("resetStartupAd")
        withContext(Dispatchers.IO) {
            // All four keys are cleared together, so no partial ad is left behind, such as a file
            // path with an old time window.
            PreferenceKeys.putString("StartUpAdFile", "")
            PreferenceKeys.putString("StartUpAdUrl", "")
            PreferenceKeys.putString("StartUpAdBeginTime", "")
            PreferenceKeys.putString("StartUpAdEndTime", "")
        }
    }

    private suspend fun handleStartupResponse(report: StartupResponse) {
        withContext(Dispatchers.IO) {
            // Keys are overwritten only when an image URL is present and the download returns a
            // file; otherwise the cached ad stays as it was. A null link or time field is stored
            // as an empty string.
            if (!report.imgUrl.isNullOrEmpty()) {
                val destFile = ImageLoader.downloadImage(applicationContext, report.imgUrl)
                if (destFile != null) {
                    PreferenceKeys.putString("StartUpAdFile", destFile.path)
                    PreferenceKeys.putString("StartUpAdUrl", report.url.orEmpty())
                    PreferenceKeys.putString(
                        "StartUpAdBeginTime",
                        report.beginTime.orEmpty()
                    )
                    PreferenceKeys.putString(
                        "StartUpAdEndTime",
                        report.endTime.orEmpty()
                    )
                }
            }
        }
    }

    private fun loadStartupAd() {
        appScope.launch {
            when (val result = fetchStartup()) {
                is HttpResult.Success -> {
                    handleStartupResponse(result.data)
                }

                is HttpResult.Failure -> {
                    // A failure with code 201 clears the cached ad. Any other failure code leaves
                    // it in place.
                    if (result.code == 201) {
                        resetStartupAd()
                    }
                }

                // A failed request keeps the stored ad.
                is HttpResult.Error -> Logger2.i("startup ad not loaded: ${result.exception}")
            }
        }
    }
}
