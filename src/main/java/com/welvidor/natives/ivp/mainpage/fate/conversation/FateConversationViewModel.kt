/*
 * Drives one fate conversation page. loadConversation fetches the detail and messages into
 * LiveData and marks an unread conversation read. Replies go through reply, which reloads on
 * success or raises the fate card event on the two limit codes. uploadRecording fetches a storage
 * credential, and onFateMessage passes on incoming messages for this conversation.
 */
package com.welvidor.natives.ivp.mainpage.fate.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.FateConversationBean
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.rongim.message.IMFateMessage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fate.FateEvent
import fate.FateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapper.ApiResultMapper
import org.greenrobot.eventbus.EventBus

/**
 * One fate conversation: its detail and messages from the server, the replies (text or voice)
 * sent from it and the fate messages that arrive for it. The conversation is the "logId" extra.
 */
class FateConversationViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val fateRepository: FateRepository,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /**
     * Lets the activity build this view model with its own SavedStateHandle, while the repository
     * and the app scope are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): FateConversationViewModel
    }

    /**
     * Missing extras fall back to 0 and false, so a page opened without logId asks the server for
     * conversation 0.
     */
    private val logId: Int = savedStateHandle["logId"] ?: 0
    /**
     * This is a var so the unread count is cleared only on the first load. The reloads after each
     * reply skip it.
     */
    private var hasUnread: Boolean = savedStateHandle["has_unread"] ?: false

    private val _fateConversation = MutableLiveData<FateConversationBean>()
    val fateConversationLiveData: LiveData<FateConversationBean> get() = _fateConversation

    private val _messageList = MutableLiveData<List<IMFateMessage>>()
    val messageListLiveData: LiveData<List<IMFateMessage>> get() = _messageList

    private val _newMessage = MutableLiveData<IMFateMessage>()
    val newMessageLiveData: LiveData<IMFateMessage> get() = _newMessage

    private val _credential = MutableLiveData<Credential>()
    val credentialLiveData: LiveData<Credential> get() = _credential

    private val _showFateCardEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val showFateCardEvent: LiveData<OneShotEvent<Boolean>> get() = _showFateCardEvent

    private val _showRechargeEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val showRechargeEvent: LiveData<OneShotEvent<Boolean>> get() = _showRechargeEvent

    /** Loads the conversation and its messages; an unread conversation is marked read. */
    fun loadConversation() {
        viewModelScope.launch {
            val result = requestDataDefault {
                ServiceHub.getAudioService().getFateMessageDetail(
                    ServiceHub.buildJsonBody(hashMapOf<String, Any>("logId" to logId)),
                )
            }
            if (result is HttpResult.Success) {
                _fateConversation.value = result.data.fateLog
                _messageList.value = result.data.msgList
            } else {
                // Failures and errors go to the shared handler and leave the shown conversation
                // unchanged.
                handleResultError(result)
            }
        }
        // This check runs right away, alongside the request rather than after it, so the count is
        // cleared even if the load fails.
        if (hasUnread) {
            hasUnread = false
            // The app scope lets the local count be cleared even if the page closes first.
            appScope.launch {
                fateRepository.clearUnreadCount(logId)
                // The event is posted only after the local clear finishes, so listeners hear of
                // logId once its count is cleared.
                EventBus.getDefault().post(FateEvent(logId))
            }
        }
    }

    /** A fate message of this conversation is shown; one that made it a normal conversation switches the page. */
    fun onFateMessage(fateMessage: IMFateMessage) {
        if (fateMessage.logId != logId) {
            return
        }
        _newMessage.value = fateMessage
        // On logState 1, a loaded conversation is copied with logState 1 so observers see the new
        // state. The recharge event fires even if nothing has been loaded yet.
        if (fateMessage.logState == 1) {
            _fateConversation.value?.let { _fateConversation.value = it.copy(logState = 1) }
            _showRechargeEvent.value = OneShotEvent(true)
        }
    }

    fun sendText(text: String) {
        reply(hashMapOf("logId" to logId, "type" to TYPE_TEXT, "content" to text))
    }

    /** Asks for a storage credential; the page uploads the recording with it. */
    fun uploadRecording() {
        // Unlike the other requests, this one runs on RxJava outside viewModelScope. Only onNext
        // is overridden, so errors are left to BaseErrorObserver.
        ServiceHub.getAudioService()
            .fetchCredential(ServiceHub.buildJsonBody(hashMapOf()))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<Credential>() {
                override fun onNext(credential: Credential) {
                    _credential.value = credential
                }
            })
    }

    /** Sends the uploaded voice message and tells the list its last voice message. */
    fun onAudioUploaded(accessUrl: String, duration: Int) {
        // The voice reply carries the uploaded file's address and duration. On success, a
        // FateEvent with that address goes out before the reload.
        reply(hashMapOf("logId" to logId, "type" to TYPE_AUDIO, "content" to accessUrl, "duration" to duration)) {
            EventBus.getDefault().post(FateEvent(logId, accessUrl))
        }
    }

    /**
     * Sends a reply; on success the conversation is reloaded so the reply shows. Replies over the
     * day's limit (106001, 106002) ask for the fate card.
     */
    private fun reply(body: HashMap<String, Any>, onSent: () -> Unit = {}) {
        viewModelScope.launch {
            val result = requestDataDefault {
                ServiceHub.getAudioService().replyFateMessage(ServiceHub.buildJsonBody(body))
            }
            if (result is HttpResult.Success) {
                // onSent runs before loadConversation, so listeners hear of the reply before the
                // page fetches the new list.
                onSent()
                loadConversation()
            } else if (result is HttpResult.Failure && (result.code == 106001 || result.code == 106002)) {
                // Both limit codes show the fate card instead of going to the general error
                // handling.
                _showFateCardEvent.value = OneShotEvent(true)
            } else {
                handleResultError(result)
            }
        }
    }

    companion object {
        /**
         * Message type codes shared with FateMessageAdapter: text 1, voice 2, image 3 and video 4.
         * Only text and voice are sent from here.
         */
        const val TYPE_TEXT = 1
        const val TYPE_AUDIO = 2
        const val TYPE_IMAGE = 3
        const val TYPE_VIDEO = 4
    }
}
