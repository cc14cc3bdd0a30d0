/*
 * Tracks a rocket launch cooldown for the UI and sends launch requests. On creation it fetches the
 * rocket status and turns the last launch time and frozen duration into seconds left. It then
 * either counts those down with a one-second CountDownTimer or marks the rocket ready. The status
 * value is -1 when idle, 0 when ready and positive while seconds are left. A successful launch is
 * announced on EventBus.
 */
package com.welvidor.rongim.other.rocket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.LaunchRocketResponse
import com.welvidor.ivp.core.api.model.RocketStatusResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import android.os.CountDownTimer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rocket.LaunchRocketEvent

@HiltViewModel
class RocketViewModel @Inject constructor(
    private val appScope: CoroutineScope,
) : ViewModel() {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left in the cooldown. Each timer tick decrements it and copies it into status.
     */
    private var cooldownSeconds = -1

    private val mutableRemainingSeconds: MutableState<Int> = mutableStateOf(600)
    val remainingSeconds: State<Int> = mutableRemainingSeconds
    /**
     * This is -1 while idle or after an error, 0 when the countdown ends, and otherwise a seconds
     * count.
     */
    private val mutableStatus: MutableState<Int> = mutableStateOf(-1)
    val status: State<Int> = mutableStatus

    init {
        loadRocketStatus()
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }

    private fun startTimer() {
        // The timer lasts cooldownSeconds and ticks once a second; for example, 29 seconds gives
        // 29000 ms.
        val millisInFuture = cooldownSeconds * 1000L
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onFinish() {
                onCountdownFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                cooldownSeconds--
                setStatus(cooldownSeconds)
            }
        }.start()
    }

    private fun computeRemainingSeconds(lastTimeMillis: Long, cooldownDuration: Int): Int {
        // Whole seconds elapsed since lastTimeMillis, plus one. For example, a launch 30.5 s ago
        // with a 60 s cooldown gives 30 + 1 = 31, so 60 - 31 = 29 seconds remain.
        val remainingSeconds = ((System.currentTimeMillis() - lastTimeMillis) / 1000).toInt() + 1
        return when {
            // A zero launch time means no launch is recorded, so there is no cooldown.
            lastTimeMillis == 0L -> 0
            remainingSeconds >= cooldownDuration -> 0
            remainingSeconds >= 0 -> cooldownDuration - remainingSeconds
            // A launch time in the future leaves the full cooldown
            else -> cooldownDuration
        }
    }

    private fun setStatusIdle() {
        mutableStatus.value = -1
    }

    fun onCountdownFinished() {
        mutableStatus.value = 0
    }

    fun setStatus(status: Int) {
        mutableStatus.value = status
    }

    private fun loadRocketStatus() {
        viewModelScope.launch {
            when (val result = requestRocketStatus()) {
                is HttpResult.Success -> {
                    val rocketStatus = result.data
                    mutableStatus.value = rocketStatus.frozenSeconds
                    // A cooldown is counted only while launches remain; otherwise the status goes
                    // idle.
                    if (rocketStatus.remainNum > 0) {
                        cooldownSeconds = computeRemainingSeconds(
                            rocketStatus.lastTime,
                            rocketStatus.frozenSeconds,
                        )
                        if (cooldownSeconds > 0) {
                            startTimer()
                        } else {
                            onCountdownFinished()
                        }
                    } else {
                        setStatusIdle()
                    }
                }

                else -> {
                    handleResultError(result)
                    setStatusIdle()
                }
            }
        }
    }

    fun launchRocket() {
        // This uses the injected appScope instead of viewModelScope, so clearing this view model
        // does not cancel the request.
        appScope.launch {
            val result = requestLaunchRocket()
            ResultHandler.handleSuccessIfPresent(result) {
                EventBus.getDefault().post(LaunchRocketEvent())
            }
        }
    }

    /**
     * Both requests send the body ServiceHub.buildJsonBody makes from null, and requestDataDefault
     * wraps the reply in an HttpResult.
     */
    private suspend fun requestRocketStatus(): HttpResult<RocketStatusResponse> = requestDataDefault {
        ServiceHub.getAudioService().checkMatchmaker(ServiceHub.buildJsonBody(null))
    }

    private suspend fun requestLaunchRocket(): HttpResult<LaunchRocketResponse> = requestDataDefault {
        ServiceHub.getAudioService().useMatchmaker(ServiceHub.buildJsonBody(null))
    }
}
