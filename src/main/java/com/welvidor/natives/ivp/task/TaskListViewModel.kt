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
import reward.RewardType
import app.http.ServiceHub
import network.handleActionSuccess
import app.http.ResultHandler.handleSuccess
import network.requestData
import app.core.ToastUtil
import app.shared.OneShotEvent

@HiltViewModel
class TaskListViewModel @Inject constructor(
    private val taskUseCase: TaskRepository,
    private val newPelroTorDataSource: PelroTorStore,
) : ViewModel() {

    private var mutableNewTasks = MutableLiveData<List<TaskUIModel>>()
    val newTasks: LiveData<List<TaskUIModel>> = mutableNewTasks

    private var mutableDailyTasks = MutableLiveData<List<TaskUIModel>>()
    val dailyTasks: LiveData<List<TaskUIModel>> = mutableDailyTasks

    private var mutableClaimNewTaskResult = MutableLiveData<OneShotEvent<Int>>()
    val claimNewTaskResult: LiveData<OneShotEvent<Int>> = mutableClaimNewTaskResult

    private var mutableClaimDailyResult = MutableLiveData<OneShotEvent<Int>>()
    val claimDailyResult: LiveData<OneShotEvent<Int>> = mutableClaimDailyResult

    /**
     * TaskFlags decides which endpoint and reward type are used, and both paths publish to the
     * same two LiveData streams.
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
            loadNewFemaleTasks().handleSuccess {
                // An empty list leaves the previously published new tasks in place rather than
                // clearing them. The daily list below follows the same rule.
                if (it.data.newUserTask.isNotEmpty()) {
                    mutableNewTasks.r(it.data.newUserTask.toTaskUIModels(RewardType.DIAMOND))
                }
                if (it.data.dailyTask.isNotEmpty()) {
                    mutableDailyTasks.r(it.data.dailyTask.toTaskUIModels(RewardType.DIAMOND))
                }
            }
        }
    }

    fun launchTaskList() {
        viewModelScope.launch {
            loadTaskList().handleSuccess {
                // As in the new-branch path, empty lists keep the last published value. Tasks here
                // are mapped with coin rewards instead of diamonds.
                if (it.data.list.isNotEmpty()) {
                    mutableNewTasks.r(it.data.list.toTaskUIModels(RewardType.COIN))
                }
                if (it.data.dailyList.isNotEmpty()) {
                    mutableDailyTasks.r(it.data.dailyList.toTaskUIModels(RewardType.COIN))
                }
            }
        }
    }

    fun claimReward(taskId: Int, isNewTask: Boolean) {
        viewModelScope.launch {
            taskUseCase.receiveReward(taskId).handleActionSuccess {
                ToastUtil.showShortToast("领取成功")
                // Runs only after the claim succeeds, and sets the store's status for this id to 2
                // whichever branch is active.
                newPelroTorDataSource.updateItemStatus(taskId, 2)
                // The flag only chooses which stream receives the claimed id, so the caller must
                // pass the list the task came from.
                if (isNewTask) {
                    mutableClaimNewTaskResult.r(OneShotEvent(taskId))
                } else {
                    mutableClaimDailyResult.r(OneShotEvent(taskId))
                }
            }
        }
    }

    private suspend fun loadNewFemaleTasks() = requestData<NewBranchPelroTorListResponse> {
        ServiceHub.apiService.S0(ServiceHub.requestBody())
    }

    private suspend fun loadTaskList() = requestData<TaskListResponse> {
        ServiceHub.apiService.V0(ServiceHub.requestBody())
    }
}
