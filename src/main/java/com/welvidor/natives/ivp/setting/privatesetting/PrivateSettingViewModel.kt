/*
 * Keeps a gift switch and a recharge switch as LiveData that a screen can observe. loadState fills
 * both from SharedPreferences, with false when a key is absent. Each setter first sends the new
 * value to the server on the IO dispatcher. Only a Success result updates the LiveData and saves
 * the value under the same key that loadState reads. Any other result is passed to
 * handleResultError and the opposite value is posted.
 */
package com.welvidor.natives.ivp.setting.privatesetting

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import app.base2.InsufficientBalanceViewModel

@HiltViewModel
class PrivateSettingViewModel @Inject constructor(
    private val preferences: SharedPreferences,
) : InsufficientBalanceViewModel() {
    private val mutableRecharge = MutableLiveData<Boolean>()
    val recharge: LiveData<Boolean> = mutableRecharge

    private val mutableGift = MutableLiveData<Boolean>()
    val gift: LiveData<Boolean> = mutableGift

    /**
     * Until this runs, neither LiveData holds a value, so observers receive nothing.
     */
    fun loadState() {
        mutableGift.value = preferences.getBoolean("wall_gift", false)
        mutableRecharge.value = preferences.getBoolean("wall_recharge", false)
    }

    /**
     * The Boolean becomes 1 or 0, so check = true sends giftState 1.
     */
    private suspend fun updateGiftState(check: Boolean): HttpResult<Any> {
        val body = hashMapOf<String, Any>(
            "giftState" to if (check) 1 else 0,
        )
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().setHiddenGift(ServiceHub.buildJsonBody(body))
            }
        }
    }

    private suspend fun updateRechargeState(check: Boolean): HttpResult<Any> {
        val body = hashMapOf<String, Any>(
            "rechargeState" to if (check) 1 else 0,
        )
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().setHiddenRecharge(ServiceHub.buildJsonBody(body))
            }
        }
    }

    /**
     * Launched in viewModelScope, so the request is dropped if the ViewModel is cleared before it
     * finishes.
     */
    fun setGiftState(check: Boolean) {
        viewModelScope.launch {
            val result = updateGiftState(check)
            if (result is HttpResult.Success) {
                mutableGift.value = check
                withContext(Dispatchers.IO) {
                    preferences.edit().putBoolean("wall_gift", check).apply()
                }
            } else {
                handleResultError(result)
                // Posting !check reverts a switch the user just flipped. For example, turning it
                // on and failing posts false.
                mutableGift.value = !check
            }
        }
    }

    /**
     * Works the same way as setGiftState, but uses the recharge request and the wall_recharge key.
     */
    fun setRechargeState(check: Boolean) {
        viewModelScope.launch {
            val result = updateRechargeState(check)
            if (result is HttpResult.Success) {
                mutableRecharge.value = check
                withContext(Dispatchers.IO) {
                    preferences.edit().putBoolean("wall_recharge", check).apply()
                }
            } else {
                handleResultError(result)
                mutableRecharge.value = !check
            }
        }
    }
}
