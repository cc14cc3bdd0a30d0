/*
 * Loads the task lists and claims task rewards for a task screen, exposing the results as
 * LiveData. refreshTasks picks one of two backend endpoints by a feature flag, converts the
 * response into TaskUIModel lists and publishes a "new" list and a "daily" list. claimReward sends
 * the claim, updates the PelroTorStore entry for that task and emits the task id as a one-shot
 * event on the stream matching the list it came from. All network calls run in viewModelScope.
 */
package com.welvidor.natives.ivp.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.NewBranchPelroTorListResponse
import com.welvidor.ivp.core.api.model.TaskListResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.pelrotor.PelroTorStore
import task.TaskFlags
import task.TaskRepository
import task.TaskUIModel
import task.toTaskUIModels
import reward.PrizeType
import app.http.ServiceHub
import app.http.ResultHandler
import app.http.requestDataDefault
import app.core.ToastUtil
import app.shared.OneShotEvent

@HiltViewModel
class TaskListViewModel @Inject constructor(
    private val taskUseCase: TaskRepository,
    private val newPelroTorDataSource: PelroTorStore,
) : ViewModel() {

    /**
     * Only this class writes these backing fields; views observe the read-only LiveData below.
     */
    private var mutableNewTasks = MutableLiveData<List<TaskUIModel>>()
    val newTasks: LiveData<List<TaskUIModel>> = mutableNewTasks

    private var mutableDailyTasks = MutableLiveData<List<TaskUIModel>>()
    val dailyTasks: LiveData<List<TaskUIModel>> = mutableDailyTasks

    /**
     * Each claim stream carries the claimed task id wrapped in OneShotEvent, one stream per list.
     */
    private var mutableClaimNewTaskResult = MutableLiveData<OneShotEvent<Int>>()
    val claimNewTaskResult: LiveData<OneShotEvent<Int>> = mutableClaimNewTaskResult

    private var mutableClaimDailyResult = MutableLiveData<OneShotEvent<Int>>()
    val claimDailyResult: LiveData<OneShotEvent<Int>> = mutableClaimDailyResult

    /**
     * Both branches publish to the same two LiveData, so observers do not need to know which
     * endpoint was used. The new branch labels prizes DIAMOND and the other branch labels them
     * COIN.
     */
    fun refreshTasks() {
        if (TaskFlags.isNewBranch()) {
            launchNewFemaleTasks()
        } else {
            launchTaskList()
        }
    }

    fun launchNewFemaleTasks() {
        viewModelScope.launch {
            ResultHandler.handleSuccess(loadNewFemaleTasks()) {
                // An empty list is skipped rather than published, so an empty response leaves the
                // previously shown list unchanged.
                if (it.data.newUserTask.isNotEmpty()) {
                    mutableNewTasks.setValue(it.data.newUserTask.toTaskUIModels(PrizeType.DIAMOND))
                }
                if (it.data.dailyTask.isNotEmpty()) {
                    mutableDailyTasks.setValue(it.data.dailyTask.toTaskUIModels(PrizeType.DIAMOND))
                }
            }
        }
    }

    fun launchTaskList() {
        viewModelScope.launch {
            ResultHandler.handleSuccess(loadTaskList()) {
                if (it.data.list.isNotEmpty()) {
                    mutableNewTasks.setValue(it.data.list.toTaskUIModels(PrizeType.COIN))
                }
                if (it.data.dailyList.isNotEmpty()) {
                    mutableDailyTasks.setValue(it.data.dailyList.toTaskUIModels(PrizeType.COIN))
                }
            }
        }
    }

    /**
     * isNewTask only chooses which stream gets the event, so claimReward(7, false) emits
     * OneShotEvent(7) on claimDailyResult.
     */
    fun claimReward(taskId: Int, isNewTask: Boolean) {
        viewModelScope.launch {
            ResultHandler.handleSuccessIfPresent(taskUseCase.requestTask(taskId)) {
                ToastUtil.showShortToast("领取成功")
                // The store is updated with status 2 before either event is emitted.
                newPelroTorDataSource.updateItemStatus(taskId, 2)
                if (isNewTask) {
                    mutableClaimNewTaskResult.setValue(OneShotEvent(taskId))
                } else {
                    mutableClaimDailyResult.setValue(OneShotEvent(taskId))
                }
            }
        }
    }

    /**
     * Both loaders send a JSON body built from null.
     */
    private suspend fun loadNewFemaleTasks() = requestDataDefault<NewBranchPelroTorListResponse> {
        ServiceHub.getAudioService().getNewTaskList(ServiceHub.buildJsonBody(null))
    }

    private suspend fun loadTaskList() = requestDataDefault<TaskListResponse> {
        ServiceHub.getAudioService().getTaskInfo(ServiceHub.buildJsonBody(null))
    }
}
