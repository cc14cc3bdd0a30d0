/*
 * Keeps a paged list of folded conversations for Compose. The init block requests page 1, and each
 * loadNextPage call asks for the page after the last one that loaded. Each successful page is
 * appended to a snapshot state list, which is exposed read-only as conversations.
 */
package app.conversation3

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccess
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.FoldConversationListResponse
import com.welvidor.ivp.core.api.model.SimpleConversationBean
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

class ConversationViewModel : ViewModel() {
    private val conversationsFlow = mutableStateListOf<SimpleConversationBean>()
    private var page: Int = 1
    /**
     * Becomes true once a loaded page number reaches totalPage, and from then on every loadPage
     * call returns at once.
     */
    private var noMore: Boolean = false
    val conversations: List<SimpleConversationBean> = conversationsFlow

    init {
        loadPage(1)
    }

    fun loadPage(pageNum: Int) {
        if (noMore) return
        viewModelScope.launch {
            handleSuccess(fetchConversations(pageNum)) {
                // For example, with totalPage 3, loading page 3 sets noMore, so a later
                // loadNextPage sends no request.
                if (pageNum >= it.data.totalPage) noMore = true
                // page is only set here, after a success, so a failed fetch leaves page unchanged
                // and the next loadNextPage retries the same page.
                page = pageNum
                val list = it.data.list
                if (list.isNotEmpty()) {
                    appendConversations(list)
                }
            }
        }
    }

    fun loadNextPage() {
        loadPage(page + 1)
    }

    private suspend fun fetchConversations(pageNum: Int): HttpResult<FoldConversationListResponse> {
        // Pages are fixed at 20 items each.
        val params = hashMapOf<String, Any>(
            "pageNum" to pageNum,
            "pageSize" to 20,
        )
        return requestDataDefault {
            ServiceHub.getAudioService().getFoldMsgList(ServiceHub.buildJsonBody(params))
        }
    }

    private fun appendConversations(list: List<SimpleConversationBean>) {
        viewModelScope.launch {
            conversationsFlow.addAll(list)
        }
    }
}
