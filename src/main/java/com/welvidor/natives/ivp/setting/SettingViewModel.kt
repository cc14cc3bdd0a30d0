/*
 * Backs a settings screen with four boolean switches, each a private MutableLiveData exposed as
 * read-only LiveData. The push, personality and location switches call a suspend request inside
 * viewModelScope and commit the new value only on HttpResult.Success. On any other result they
 * reset the LiveData and pass the result to handleResultError. Notification sound is local only,
 * stored in SharedPreferences and mirrored into UserInMemoryDatasource. The load functions should
 * run before the toggles, because toggles invert the current value and fall back to a default
 * while it is still null.
 */
package com.welvidor.natives.ivp.setting

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ToastUtil
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataAlt
import app.http.requestDataDefault
import app.shared.MainTabRefreshEvent
import app.ivp.UserSession
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class SettingViewModel @Inject constructor(
    private val sp: SharedPreferences,
    private val userInMemoryDatasource: UserInMemoryDatasource,
) : ViewModel() {
    private var receivePushState = MutableLiveData<Boolean>()
    val receivePushLiveData: LiveData<Boolean> = receivePushState
    private var personalityState = MutableLiveData<Boolean>()
    val personalityLiveData: LiveData<Boolean> = personalityState
    private var notificationSoundState = MutableLiveData<Boolean>()
    val notificationSoundLiveData: LiveData<Boolean> = notificationSoundState
    private var locationState = MutableLiveData<Boolean>()
    val locationLiveData: LiveData<Boolean> = locationState

    /**
     * Sends geoState 1 when checked and 0 otherwise, as a JSON body.
     */
    suspend fun updateGeoState(checked: Boolean): HttpResult<Any> {
        return requestDataDefault {
            ServiceHub.getAudioService().setHiddenGeo(
                ServiceHub.buildJsonBody(
                    hashMapOf(
                        "geoState" to if (checked) 1 else 0,
                    ),
                ),
            )
        }
    }

    /**
     * The flag is inverted relative to the argument: receivePush true sends 0, false sends 1. It
     * goes through requestDataAlt with a body from buildRequestBody, unlike the other two
     * requests.
     */
    suspend fun postReceivePush(receivePush: Boolean = true): HttpResult<Any> {
        return requestDataAlt {
            ServiceHub.getMobileService().savePushNotificationConfig(
                body = ServiceHub.buildRequestBody(
                    hashMapOf(
                        "flag" to if (receivePush) 0 else 1,
                    ),
                ),
            )
        }
    }

    /**
     * Takes no parameter and reads the current personality value instead, so it encodes the state
     * before the toggle: true sends 0, while false or null sends 1.
     */
    suspend fun postRecommendSetup(): HttpResult<Any> {
        return requestDataDefault {
            ServiceHub.getAudioService().saveRecommendSetup(
                ServiceHub.buildJsonBody(
                    hashMapOf(
                        "recommendSetup" to if (personalityLiveData.value == true) 0 else 1,
                    ),
                ),
            )
        }
    }

    fun setReceivePush(receivePush: Boolean = true) {
        viewModelScope.launch {
            when (val result = postReceivePush(receivePush)) {
                is HttpResult.Success -> {
                    // The setting is persisted off the main thread first, and the LiveData is
                    // updated only after that completes.
                    withContext(Dispatchers.IO) {
                        UserSession.savePushNotification(receivePush)
                    }
                    receivePushState.value = receivePush
                    ToastUtil.showShortToast("设置成功")
                }

                else -> {
                    // 本地数据还原
                    withContext(Dispatchers.IO) {
                        // Reads the stored value on IO and assigns it on Main, so the switch
                        // returns to the last saved setting instead of the requested one.
                        val dataValue = UserSession.get().isPushNotification
                        withContext(Dispatchers.Main) {
                            receivePushState.value = dataValue
                        }
                    }
                    handleResultError(result)
                }
            }
        }
    }

    fun loadNotificationSound() {
        notificationSoundState.value = sp.getBoolean("notification_sound", true)
    }

    fun toggleNotificationSound() {
        // A null value counts as true, so toggling before loadNotificationSound yields false.
        val enabled = !(notificationSoundState.value ?: true)
        notificationSoundState.value = enabled
        sp.edit().putBoolean("notification_sound", enabled).apply()
        // The LiveData, the preference write (asynchronous apply) and the in-memory datasource are
        // all updated without any server call.
        userInMemoryDatasource.toggleNotificationSound(enabled)
    }

    fun loadPersonalitySwitch() {
        personalityState.value = sp.getBoolean("personality_switch", true)
    }

    fun togglePersonality() {
        viewModelScope.launch {
            when (val result = postRecommendSetup()) {
                is HttpResult.Success -> {
                    // A null value counts as false here, so an unloaded switch first sent 1 and
                    // now becomes true.
                    val inverse = !(personalityState.value ?: false)
                    personalityState.value = inverse
                    sp.edit().putBoolean("personality_switch", inverse).apply()
                    // The main-tab refresh event is posted only after a successful save.
                    EventBus.getDefault().post(MainTabRefreshEvent(0))
                }

                else -> {
                    handleResultError(result)
                    // 数据还原
                    val dataValue = personalityState.value ?: false
                    // Re-assigning the unchanged value makes LiveData notify observers again, so a
                    // switch the user flipped is redrawn from the old state.
                    personalityState.value = dataValue
                }
            }
        }
    }

    fun setLocationEnabled(enabled: Boolean) {
        viewModelScope.launch {
            when (val result = updateGeoState(enabled)) {
                is HttpResult.Success -> {
                    locationState.value = enabled
                    userInMemoryDatasource.updateLocationVisibility(enabled)
                }
                else -> {
                    handleResultError(result)
                    // 数据还原
                    locationState.value = !enabled
                    userInMemoryDatasource.updateLocationVisibility(!enabled)
                }
            }
        }
    }
}
