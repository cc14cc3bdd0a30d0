/*
 * Holds the data for a state detail page. Creation reads the state id and starts an Rx request
 * whose result is mapped to a RalsaNia and published on state. postComment and likeState run
 * coroutine requests in viewModelScope. A successful comment publishes a StateComment built
 * locally from the signed-in user's data, and the like result is published as a count or as null.
 * postComment does nothing until state has a value, since it takes its id from there. One server
 * error code publishes finishEvent so the page closes.
 */
package com.welvidor.natives.ivp.statedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.StateComment
import com.welvidor.ivp.core.api.model.StateItem
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.http.ApiException
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.shared.OneShotEvent
import kotlinx.coroutines.launch
import mapper.SocialStateMapper
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestResponse
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.core.Logger2
import app.core.ToastUtil

class StateDetailViewModel @AssistedInject constructor(
    @Assisted stateHandle: SavedStateHandle,
    private val userInMemoryDatasource: UserInMemoryDatasource,
) : ViewModel() {

    /**
     * This uses the same "state_id" key that the fragment arguments use, and it is null when the
     * handle has no such entry.
     */
    val stateId = stateHandle.get<Int>("state_id")

    @AssistedFactory
    interface StateDetailViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): StateDetailViewModel
    }

    private val _state = MutableLiveData<RalsaNia?>()
    val state: LiveData<RalsaNia?> = _state

    /**
     * The value is null until a comment is posted, and it stays null if the user's info is missing
     * at that point.
     */
    private val _comment = MutableLiveData<StateComment?>(null)
    val comment: LiveData<StateComment?> = _comment

    private val _finishEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val finishEvent: LiveData<OneShotEvent<Boolean>> = _finishEvent

    /**
     * Kotlin runs initializers and init blocks in declaration order, so _state and _finishEvent,
     * which loadState writes, are declared above this block. A missing id throws
     * IllegalArgumentException here, which means the ViewModel is never created.
     */
    init {
        Logger2.i("StateDetailViewModel init")

        require(stateId != null) { "Failed requirement." }
        loadState(stateId)
    }

    private val _likeCount = MutableLiveData<Int?>()
    val likeCount: LiveData<Int?> = _likeCount

    /**
     * The result is null when myInfo has no value. Otherwise it has pid 0 and no target user,
     * which marks a top-level comment stamped with the current time.
     */
    private fun createLocalComment(content: String): StateComment? {
        val myInfo = userInMemoryDatasource.myInfo.value ?: return null
        return StateComment(
            avatar = myInfo.avatar,
            content = content,
            nickname = myInfo.nickname,
            userId = myInfo.userId.toString(),
            createTime = System.currentTimeMillis(),
            vipType = myInfo.memberType,
            pid = 0,
            toUserId = null,
            toNickname = null,
        )
    }

    /**
     * A reply gets pid -1 and takes the target user from the comment being answered. userId is a
     * String, so toInt throws if it is not numeric.
     */
    private fun createReplyComment(content: String, comment: StateComment): StateComment? {
        val myInfo = userInMemoryDatasource.myInfo.value ?: return null
        return StateComment(
            avatar = myInfo.avatar,
            content = content,
            nickname = myInfo.nickname,
            userId = myInfo.userId.toString(),
            createTime = System.currentTimeMillis(),
            vipType = myInfo.memberType,
            pid = -1,
            toUserId = comment.userId.toInt(),
            toNickname = comment.nickname,
        )
    }

    private suspend fun requestLike(newsId: Int, id: Int): HttpResult<*> {
        val map = hashMapOf<String, Any>(
            "newsId" to newsId,
            "id" to id,
        )
        return requestResponse {
            ServiceHub.getAudioService().deleteStateComment(ServiceHub.buildJsonBody(map))
        }
    }

    /**
     * pid is the id of the parent comment, or 0 for a top-level comment (see postComment).
     */
    private suspend fun requestComment(id: Int, content: String, pid: Int): HttpResult<ResponseInfo<Any>> {
        val map = hashMapOf<String, Any>(
            "id" to id,
            "content" to content,
            "pid" to pid,
        )
        return requestResponse {
            ServiceHub.getAudioService().commentState(ServiceHub.buildJsonBody(map))
        }
    }

    private fun loadState(stateId: Int) {
        ServiceHub.getAudioService().getStateDetail(ServiceHub.buildJsonBody(hashMapOf<String, Any>("id" to stateId)))
            .compose(ApiResultMapper())
            .subscribe(
                object : BaseErrorObserver<StateItem>() {
                    override fun onNext(stateItem: StateItem) {
                        val s = SocialStateMapper.toRalsaNia(stateItem)
                        _state.value = s
                    }

                    override fun onResultError(e: ApiException?) {
                        super.onResultError(e)

                        // This error code closes the page
                        if (e?.code == 100019) {
                            _finishEvent.value = OneShotEvent(true)
                        }
                    }
                },
            )
    }

    fun postComment(content: String, stateComment: StateComment? = null) {
        val stateId = state.value?.stateId ?: return
        // Only the empty string is rejected here, and content made only of whitespace is still
        // sent.
        if (content.isEmpty()) {
            ToastUtil.showShortToast("评论内容不能为空")
            return
        }

        viewModelScope.launch {
            // With no stateComment the request uses pid 0, and with one it uses that comment's id.
            val result = requestComment(stateId, content, stateComment?.id ?: 0)
            // The block runs only on success. It shows the server's message and then publishes the
            // locally built comment, which can be a reply or a top-level comment.
            ResultHandler.handleSuccessIfPresent(result) {
                ToastUtil.showShortToast(it.data.message)
                if (stateComment == null) {
                    _comment.value = createLocalComment(content)
                } else {
                    _comment.value = createReplyComment(content, stateComment)
                }
            }
        }
    }

    /**
     * The given likeCount is published on success, while a failure reports the error and publishes
     * null.
     */
    fun likeState(stateId: Int, likeCount: Int) {
        viewModelScope.launch {
            val result = requestLike(stateId, likeCount)
            if (result is HttpResult.Success) {
                _likeCount.value = likeCount
            } else {
                handleResultError(result)
                _likeCount.value = null
            }
        }
    }

    /**
     * Observers can call this after handling a count, so the same value is not acted on twice.
     */
    fun resetLikeCount() {
        _likeCount.value = null
    }
}
