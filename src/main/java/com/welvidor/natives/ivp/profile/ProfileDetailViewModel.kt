/*
 * Holds the profile screen's state as LiveData and runs its network calls. Profile loading, saving
 * and previous-user lookups go through ServiceHub's Rx streams wrapped by ApiResultMapper, while
 * single-field updates and task claims run as coroutines in viewModelScope. A successful
 * saveProfile leads either to loadPreviousUserInfo, which sets femaleAllow, or to taskEnabled.
 * loadMyProfile also mirrors one profile flag into SharedPreferences.
 */
package com.welvidor.natives.ivp.profile

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.MyProfileResponse
import com.welvidor.ivp.core.api.model.PreviousUserInfo
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.OnGetIdentityEvent
import app.pelrotor.PelroTorStore
import app.pelrotor.TaskRepository
import app.income.data.IncomeDataSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.http.ServiceHub
import app.http.handleResultError
import app.http.handleSuccessIfPresent
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import detail.ProfileDetailFieldKind as Logger2
import app.profile.HttpRequester as UpdateProfileItemUseCase
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class ProfileDetailViewModel @Inject constructor(
    private val preferences: SharedPreferences,
    private val updateProfileItemUseCase: UpdateProfileItemUseCase,
    private val newPelroTorDataSource: PelroTorStore,
    private val newPelroTorUseCase: TaskRepository,
    private val incomeDataSource: IncomeDataSource,
) : ViewModel() {

    /**
     * Set to true only after a save whose sex argument doesn't match the compared literal; nothing
     * here sets it to false.
     */
    private val _taskEnabled = MutableLiveData<Boolean>()
    val taskEnabled: LiveData<Boolean> = _taskEnabled

    private val _profile = MutableLiveData<MyProfileResponse>()
    val profile: LiveData<MyProfileResponse> = _profile

    private val _loading = MutableLiveData<Boolean>()
    var loading: LiveData<Boolean> = _loading

    /**
     * Each successful updateProfileField publishes a fresh map holding a single entry, the Logger2
     * key and its new value, not a running total of edits.
     */
    private val changedFieldsState = MutableLiveData<HashMap<String, Any>>()
    var changedFieldsData: LiveData<HashMap<String, Any>> = changedFieldsState

    private val femaleAllowState = MutableLiveData<Boolean>()
    var femaleAllow: LiveData<Boolean> = femaleAllowState

    /**
     * Exposed straight from PelroTorStore, so markItemClaimed in completePelroTor shows up here
     * without a copy.
     */
    val taskItems = newPelroTorDataSource.items

    /**
     * Claims a task's reward: only when fetchTask yields a success is the item marked claimed and
     * its reward added to income; any other result leaves both untouched.
     */
    fun completePelroTor(task: NewPelroTorItemModel) {
        viewModelScope.launch {
            val completeTaskResult = newPelroTorUseCase.fetchTask(task.id)
            completeTaskResult.handleSuccessIfPresent {
                newPelroTorDataSource.markItemClaimed(task.id)
                incomeDataSource.addIncome(task.reward)
            }
        }
    }

    fun loadPreviousUserInfo() {
        val requestMap = HashMap<String, Any>()
        // Sends an empty body; the response posts an identity event on the default EventBus and
        // then sets femaleAllow.
        ServiceHub.getAudioService().getPreviousUserInfo(ServiceHub.buildJsonBody(requestMap))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<PreviousUserInfo>() {
                override fun onNext(t: PreviousUserInfo) {
                    EventBus.getDefault().post(
                        OnGetIdentityEvent(
                            t.userType
                        )
                    )
                    // Only the value 1 counts as allowed; 0, 2 or any other value maps to false.
                    femaleAllowState.value = (t.femaleAllow == 1)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed lookup also yields false, so observers of femaleAllow get a value
                    // either way.
                    femaleAllowState.value = false
                }
            })
    }

    /**
     * Returns before any request when the value is unchanged, so loading is not toggled and no
     * changed-field map is published.
     */
    fun updateProfileField(key: Logger2, oldValue: Any, value: Any) {
        if (oldValue == value) return

        _loading.value = true

        // 可知哪个字段被修改
        val changedFields = HashMap<String, Any>()
        changedFields[key.key] = value

        viewModelScope.launch {
            val updateProfileResult = updateProfileItemUseCase.request(key.key, value)
            if (updateProfileResult is HttpResult.Success) {
                // On success loading clears before changedFieldsData is set; on failure the error
                // handler runs before loading clears.
                _loading.value = false
                changedFieldsState.value = changedFields
            } else {
                handleResultError(updateProfileResult)
                _loading.value = false
            }
        }
    }

    /**
     * Every key is sent on each call, so any argument left out goes as its default:
     * saveProfile(nickname = "A") also sends avatar "" and height 0. sex is never put in the
     * request; it only picks the follow-up step.
     */
    fun saveProfile(
        sex: String = "",
        avatar: String = "",
        mobile: String = "",
        audioUrl: String = "",
        audioTime: Int = 0,
        signature: String = "",
        nickname: String = "",
        birth: String = "",
        height: Int = 0,
        profession: String = "",
        education: String = "",
        house: String = "",
        marriage: String = "",
        hometown: String = "",
        income: String = "",
    ) {
        val requestMap = HashMap<String, Any>().apply {
            put("avatar", avatar)
            put("phone", mobile)

            put("audioAddress", audioUrl)
            put("audioTime", audioTime)
            put("signature", signature)

            // 个人信息
            put("nickName", nickname)
            put("birthday", birth)
            put("height", height)
            put("vocation", profession)
            put("education", education)
            put("house", house)
            put("marriage", marriage)
            put("hometown", hometown)
            put("minMonthIncome", income)
        }
        ServiceHub.getAudioService().saveProfile(ServiceHub.buildJsonBody(requestMap))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<Any>() {
                override fun onNext(t: Any) {
                    // A match triggers loadPreviousUserInfo; any other sex, including the default
                    // empty string, enables tasks.
                    if (sex == "女") {
                        loadPreviousUserInfo()
                    } else {
                        _taskEnabled.value = true
                    }
                }
            })
    }

    fun loadMyProfile() {
        val requestMap = HashMap<String, Any>()
        ServiceHub.getAudioService().getMyProfile(ServiceHub.buildJsonBody(requestMap))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<MyProfileResponse>() {
                override fun onNext(profile: MyProfileResponse) {
                    _profile.value = profile
                    // The switch is stored as true only when recommendSetup is 1, and apply writes
                    // it asynchronously.
                    preferences.edit()
                        .putBoolean("personality_switch", profile.recommendSetup == 1)
                        .apply()
                }
            })
    }
}
