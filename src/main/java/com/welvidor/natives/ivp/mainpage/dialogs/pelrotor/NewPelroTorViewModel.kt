/*
 * Loads the new-host task page into PelroTorStore, which every reader shares. It splits the
 * store's items into day and week lists, and claims a finished step's award before marking the
 * step and adding its reward to income. Each instance loads the page once when it is created, and
 * loadPage can be called again to refresh.
 */
package com.welvidor.natives.ivp.mainpage.dialogs.pelrotor

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.handleSuccessIfPresent
import app.http.requestDataDefault
import app.income.data.IncomeDataSource
import app.pelrotor.PelroTorStore
import app.pelrotor.PelroTorUtils
import app.pelrotor.TaskRepository
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorPageModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The new-host task box: the task page (kept app-wide in PelroTorStore), loaded from the server
 * when the box opens, and the claim of a step's award.
 */
@HiltViewModel
class NewPelroTorViewModel @Inject constructor(
    private val store: PelroTorStore,
    private val repository: TaskRepository,
    private val incomeDataSource: IncomeDataSource,
) : ViewModel() {

    /** The task page; null while none is loaded or the box is hidden (all claimed, withdrawn). */
    val pageData: State<NewPelroTorPageModel?> = store.pageFlow

    /** The page's day tasks (period 1), as the store holds them now. */
    val dayTasks: List<NewPelroTorItemModel>
        get() = store.items.filter { it.isDayTask }

    /** The page's tasks of the new host's week (every other period). */
    val weekTasks: List<NewPelroTorItemModel>
        get() = store.items.filterNot { it.isDayTask }

    init {
        loadPage()
    }

    /** Asks the server for the task page and keeps it in the store. */
    fun loadPage() {
        viewModelScope.launch {
            val result = requestDataDefault {
                ServiceHub.getAudioService().getNewUserTask(ServiceHub.buildJsonBody(hashMapOf()))
            }
            // Only a successful answer touches the store. On failure or error, the page already
            // held stays as it is.
            if (result is HttpResult.Success) {
                val page = PelroTorUtils.toTaskPage(result)
                // An answer that yields no page clears the store, which hides the box.
                if (page != null) store.setPage(page) else store.clearAll()
            }
        }
    }

    /** A done step's award is claimed; on success the step is marked and the income grows. */
    fun onTaskClick(task: NewPelroTorItemModel) {
        // Only a step that is done and not yet claimed is sent; a tap on any other step does
        // nothing.
        if (!task.isDone || task.isReceived) return
        viewModelScope.launch {
            repository.fetchTask(task.taskId).handleSuccessIfPresent {
                // This runs only when fetchTask succeeds. The step is marked first, then income
                // grows by task.reward, so a reward of 50 adds 50.
                store.markItemClaimed(task.taskId)
                incomeDataSource.addIncome(task.reward)
            }
        }
    }
}
