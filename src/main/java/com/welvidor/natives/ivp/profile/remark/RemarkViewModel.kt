/*
 * Loads and saves one user's remark name through RemarkRepository, keyed by the "userId" read from
 * the SavedStateHandle that the assisted factory supplies. Work runs in the injected appScope
 * rather than viewModelScope. A save launched just before the activity finishes therefore keeps
 * running after the view model is cleared.
 */
package com.welvidor.natives.ivp.profile.remark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import remark.RemarkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemarkViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appScope: CoroutineScope,
    private val remarkRepo: RemarkRepository,
) : ViewModel() {

    /** 对方用户 ID。 */
    private val userId: String = savedStateHandle["userId"]!!

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): RemarkViewModel
    }

    /** 备注名称；为空时展示占位提示。 */
    private var _remark = MutableLiveData<String>()
    val remark: LiveData<String> = _remark

    /** 保存备注，为空时清除（使用应用级 scope）。 */
    fun saveRemark(remark: String) {
        appScope.launch {
            // An empty string deletes the remark. Callers trim first, so whitespace-only input
            // also deletes.
            if (remark.isEmpty()) {
                remarkRepo.deleteRemark(userId)
            } else {
                remarkRepo.saveRemark(userId, remark)
            }
        }
    }

    /** 载入已保存的备注。 */
    fun loadRemark() {
        appScope.launch {
            val remark = remarkRepo.getRemark(userId)
            // A null remark shows the placeholder prompt, while an empty stored string is posted
            // as is. Assigning value requires appScope to dispatch on the main thread.
            _remark.value = remark ?: "请输入备注名称"
        }
    }
}
