/*
 * Drives a daily sign-in screen: it loads sign-in progress, submits today's sign-in and requests
 * free minutes, then publishes each outcome through LiveData. Each public method launches a
 * coroutine in viewModelScope and awaits a private request helper that runs the network call on
 * the IO dispatcher. It then writes the results to private MutableLiveData fields, which callers
 * observe through read-only LiveData views. A failed HttpResult goes to handleResultError, while a
 * successful one branches on a status code from the response.
 */
package com.welvidor.natives.ivp.task.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import signin.DailyReward
import signin.SignInState
import app.core.ToastUtil
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.GetFreeMinuteResponse
import com.welvidor.ivp.core.api.model.SignInInfoResponse
import com.welvidor.ivp.core.api.model.SignInResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SignInViewModel @Inject constructor() : ViewModel() {

    /**
     * Each private mutable holder is paired with a public LiveData view, so only this class can
     * write the values.
     */
    private val signInInfo = MutableLiveData<SignInState>()
    val signInInfoLiveData: LiveData<SignInState> = signInInfo
    private val canSignIn = MutableLiveData<Boolean>()
    val canSignInLiveData: LiveData<Boolean> = canSignIn
    private val signInDone = MutableLiveData<Boolean>()
    val signInDoneLiveData: LiveData<Boolean> = signInDone
    private val freeGainAvailable = MutableLiveData<Boolean>()
    val freeGainAvailableLiveData: LiveData<Boolean> = freeGainAvailable

    /** 是否可领取免费时长 */
    private val freeMinuteClaimable = MutableLiveData<Boolean>()
    val freeMinuteClaimableLiveData: LiveData<Boolean> = freeMinuteClaimable

    private fun buildDailyRewards(signInDayCount: Int): ArrayList<DailyReward> {
        val rewards = arrayListOf<DailyReward>()

        // Six amounts, one for each of days 1 to 6, read by index day minus one.
        val goldList = intArrayOf(200, 400, 600, 800, 1000, 1000)

        // The range excludes 7, so days 1 through 6 are built; with a count of 3, days 1 to 3 get
        // true as the third argument and days 4 to 6 get false.
        for (i in 1..<7) {
            rewards.add(DailyReward(i, goldList[i - 1], i <= signInDayCount))
        }

        return rewards
    }

    private suspend fun requestFreeMinute(): HttpResult<GetFreeMinuteResponse> {
        val params = hashMapOf<String, Any>()

        // The call runs on the IO dispatcher, off the main thread, and the result comes back to
        // the caller's viewModelScope coroutine, so the LiveData writes that follow happen on the
        // main thread.
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().gainSignFreeMinute(ServiceHub.buildJsonBody(params))
            }
        }
    }

    private suspend fun requestSignIn(): HttpResult<SignInResponse?> {
        val params = hashMapOf<String, Any>()

        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().signIn(ServiceHub.buildJsonBody(params))
            }
        }
    }

    private suspend fun requestSignInInfo(): HttpResult<SignInInfoResponse?> {
        val params = hashMapOf<String, Any>()

        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().getSignInInfo(ServiceHub.buildJsonBody(params))
            }
        }
    }

    /** 领取免费时长（status=2 才允许领取） */
    fun claimFreeMinute() {
        viewModelScope.launch {
            val result = requestFreeMinute()
            if (result is HttpResult.Success) {
                // Any status other than 1 or 2 leaves all LiveData untouched.
                when (result.data.status) {
                    1 -> ToastUtil.showShortToast("今天已领取")
                    2 -> freeMinuteClaimable.value = true
                }
            } else {
                handleResultError(result)
            }
        }
    }

    /** 签到 */
    fun signIn() {
        viewModelScope.launch {
            val result = requestSignIn()
            if (result is HttpResult.Success) {
                // A null body or a status other than 0 or 1 updates nothing; status 0 marks done
                // but leaves canSignIn unchanged.
                when (result.data?.status) {
                    0 -> {
                        signInDone.value = true
                        ToastUtil.showShortToast("重复签到")
                    }

                    1 -> {
                        ToastUtil.showShortToast("签到成功")
                        signInDone.value = true
                        canSignIn.value = false
                    }
                }
            } else {
                // The failure is published as false before the error is handled.
                signInDone.value = false
                handleResultError(result)
            }
        }
    }

    /** 加载签到信息 */
    fun loadSignInInfo() {
        viewModelScope.launch {
            val result = requestSignInInfo()
            if (result is HttpResult.Success) {
                // A successful result with null data ends the coroutine without updating any
                // LiveData.
                val data = result.data ?: return@launch

                val signInDayCount = data.countDay

                signInInfo.value = SignInState(
                    data.countDay,
                    data.member == 1,
                    buildDailyRewards(data.countDay)
                )

                /**
                 * 今日是否签到
                 * 0-未签到
                 */
                val todaySign = data.todaySign

                /**
                 * 是否可免费领取
                 * 0-未领取
                 */
                val freeGainStatus = data.freeGainStatus

                // 仅当未签到且小于6时才可签到
                canSignIn.value = todaySign == 0 && signInDayCount < 6

                // True only when the status is exactly 0; any other value publishes false.
                freeGainAvailable.value = freeGainStatus == 0
            } else {
                handleResultError(result)
            }
        }
    }
}
