package conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Logger2
import app.ivp.LoginStateManager
import app.pelrotor.PelroTorStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.launch
import remark.RemarkRepository
import task.TaskRepository
import javax.inject.Inject

/**
 * The signed-in user's private conversations, latest first, each with the remark name the user
 * gave its partner (if any). Conversations are read from the IM client and can be removed.
 */
class ConversationListViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val remarkRepository: RemarkRepository,
    taskRepository: TaskRepository,
    pelroTorStore: PelroTorStore,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): ConversationListViewModel
    }

    /** One row of the list: the conversation and the partner's remark name. */
    data class Item(val conversation: Conversation, val remark: String?)

    /** The server's review-mode flag (set by the DI component). */
    @Inject
    lateinit var loginManager: LoginStateManager

    private val _conversations = MutableLiveData<List<Item>>()
    val conversations: LiveData<List<Item>> = _conversations

    /** Reads the conversation list again. */
    fun load() {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                val conversations = list.orEmpty()
                viewModelScope.launch {
                    _conversations.value = conversations.map { Item(it, remarkRepository.getRemark(it.targetId)) }
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger2.e("conversation list error: $errorCode")
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    /** Removes the conversation from the list, then reads the list again. */
    fun remove(conversation: Conversation) {
        RongIMClient.getInstance().removeConversation(conversation.conversationType, conversation.targetId,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    load()
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger2.e("remove conversation error: $errorCode")
                }
            })
    }
}
