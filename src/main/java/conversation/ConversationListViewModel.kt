/*
 * Holds three LiveData streams for the messages screen: the private conversation rows, the header
 * banners and the header tasks. load() asks the IM client for private conversations and pairs each
 * one with a remark looked up by its targetId. remove() deletes a conversation through the same
 * client and calls load() again when it succeeds. loadHeader() fetches the banners and then the
 * tasks in one coroutine. claimTask() updates both the task store and the published task list once
 * a claim succeeds. Only the IM callbacks and these coroutines write the private mutable fields,
 * and the UI observes the read-only views.
 */
package conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Logger2
import app.core.ToastUtil
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import app.ivp.LoginStateManager
import app.pelrotor.PelroTorStore
import com.welvidor.ivp.core.api.model.NewBranchPelroTorListResponse
import com.welvidor.ivp.core.api.model.RalsaNiaBannerBean
import com.welvidor.ivp.core.api.model.RalsaNiaBannerResponse
import com.welvidor.ivp.core.api.model.TaskBean
import com.welvidor.ivp.core.api.model.TaskListResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.launch
import remark.RemarkRepository
import task.TaskFlags
import task.TaskRepository
import javax.inject.Inject

/**
 * The signed-in user's private conversations, latest first, each with the remark name the user
 * gave its partner (if any). Conversations are read from the IM client and can be removed. The
 * list's header gets the banners and the new user's tasks, whose prizes are claimed here.
 */
class ConversationListViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val remarkRepository: RemarkRepository,
    private val taskRepository: TaskRepository,
    private val pelroTorStore: PelroTorStore,
) : ViewModel() {

    /**
     * Assisted factory: the caller passes the SavedStateHandle at creation, and the repositories
     * and the store come from the injection graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): ConversationListViewModel
    }

    /** One row of the list: the conversation and the partner's remark name. */
    data class Item(val conversation: Conversation, val remark: String?)

    /** The server's review-mode flag (set by the DI component). */
    @Inject
    lateinit var loginManager: LoginStateManager

    /**
     * This is the private source behind conversations. It is written from the coroutine in load(),
     * which runs on the main thread, and each write replaces the whole list.
     */
    private val _conversations = MutableLiveData<List<Item>>()
    val conversations: LiveData<List<Item>> = _conversations

    /**
     * Replaced as a whole by each successful banner response, and unset until the first one
     * arrives.
     */
    private val _banners = MutableLiveData<List<RalsaNiaBannerBean>>()
    val banners: LiveData<List<RalsaNiaBannerBean>> = _banners

    /**
     * Set by loadHeader() and replaced with an updated copy by claimTask().
     */
    private val _tasks = MutableLiveData<List<TaskBean>>()
    val tasks: LiveData<List<TaskBean>> = _tasks

    /** The header's banners and the new user's tasks (from the task list the flag picks). */
    fun loadHeader() {
        viewModelScope.launch {
            // The banner request sends a body built from an empty map, and its block publishes
            // data.list. The task request below is issued after this call, in the same coroutine.
            ResultHandler.handleSuccess(requestDataDefault<RalsaNiaBannerResponse> {
                ServiceHub.getAudioService().getStateBannerList(ServiceHub.buildRequestBody(hashMapOf()))
            }) { _banners.value = it.data.list }
            // The flag picks both the endpoint and the field that is read: the new branch
            // publishes data.newUserTask and the other publishes data.list. Both send a JSON body
            // built from null.
            if (TaskFlags.isNewBranch()) {
                ResultHandler.handleSuccess(requestDataDefault<NewBranchPelroTorListResponse> {
                    ServiceHub.getAudioService().getNewTaskList(ServiceHub.buildJsonBody(null))
                }) { _tasks.value = it.data.newUserTask }
            } else {
                ResultHandler.handleSuccess(requestDataDefault<TaskListResponse> {
                    ServiceHub.getAudioService().getTaskInfo(ServiceHub.buildJsonBody(null))
                }) { _tasks.value = it.data.list }
            }
        }
    }

    /** Claims a task's prize; the task shows as claimed afterwards. */
    fun claimTask(taskId: Int) {
        viewModelScope.launch {
            // The block runs on the repository's result and sets status 2 in both the store and
            // the visible list, so the two agree.
            ResultHandler.handleSuccessIfPresent(taskRepository.requestTask(taskId)) {
                ToastUtil.showShortToast("领取成功")
                pelroTorStore.updateItemStatus(taskId, 2)
                // orEmpty() treats an unset list as empty. Every task with the matching id is
                // copied with status 2 and the others are kept. For example, ids [5, 7] with
                // taskId 7 become [5, 7 with status 2]. An id that is not in the list leaves its
                // contents unchanged.
                _tasks.value = _tasks.value.orEmpty().map { task -> if (task.taskId == taskId) task.copy(status = 2) else task }
            }
        }
    }

    /** Reads the conversation list again. */
    fun load() {
        // The call is asynchronous: the rows are published later from the callback, and only
        // PRIVATE conversations are requested.
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                // A null list from the client becomes an empty one, so observers still receive a
                // list.
                val conversations = list.orEmpty()
                // The remark lookups run in viewModelScope, so the rows are built and set on the
                // main thread in the client's order. The coroutine is cancelled if the ViewModel
                // is cleared first.
                viewModelScope.launch {
                    _conversations.value = conversations.map { Item(it, remarkRepository.getRemark(it.targetId)) }
                }
            }

            // A failure is only logged, and conversations keeps its previous value.
            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger2.e("conversation list error: $errorCode")
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    /** Removes the conversation from the list, then reads the list again. */
    fun remove(conversation: Conversation) {
        RongIMClient.getInstance().removeConversation(conversation.conversationType, conversation.targetId,
            object : RongIMClient.ResultCallback<Boolean>() {
                // Any success reply, whatever its Boolean value, triggers a full reload instead of
                // dropping the row locally.
                override fun onSuccess(t: Boolean?) {
                    load()
                }

                // On failure only a log line is written, and the list is not reloaded.
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger2.e("remove conversation error: $errorCode")
                }
            })
    }
}
