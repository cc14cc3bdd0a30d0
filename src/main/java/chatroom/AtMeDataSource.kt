/*
 * Keeps a one-based page cursor over the mention list. loadNext asks the audio service for page
 * page + 1 at a fixed page size. Only a successful reply moves page forward and adopts the
 * server's totalPage, which hasMore then checks. The loading flag drops calls made while a request
 * is in flight, and reset rewinds the cursor so the next loadNext fetches page 1 again.
 */
package chatroom

import app.error.BaseErrorObserver
import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.AtMessage
import com.welvidor.ivp.core.api.model.AtMessagesResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import mapper.ApiResultMapper

/**
 * Pages through the chat-room messages that mention the current user (@ me), as the server keeps
 * them. Each screen has its own instance, so each keeps its own page position.
 */
class AtMeDataSource {

    /**
     * Last page loaded; 0 means none yet, so the first request asks for page 1.
     */
    private var page = 0
    /**
     * Starts at 1 so hasMore is true before any reply. After a reply it is the server's count:
     * totalPage 3 stops after page 3, and totalPage 0 stops once page 1 is in.
     */
    private var totalPage = 1
    private var loading = false

    /** Whether a later page is left to load. */
    fun hasMore(): Boolean = page < totalPage

    /** Starts again from the first page. */
    fun reset() {
        page = 0
        totalPage = 1
    }

    /** Loads the next page and hands its messages to [onLoaded] on the main thread. */
    fun loadNext(onLoaded: (List<AtMessage>) -> Unit) {
        // Drops the call while a request is pending or after the last page, so onLoaded is not
        // called for it.
        if (loading || !hasMore()) {
            return
        }
        loading = true
        val next = page + 1
        ServiceHub.getAudioService()
            .getAtMeList(ServiceHub.buildJsonBody(hashMapOf<String, Any>("pageNum" to next, "pageSize" to PAGE_SIZE)))
            .compose(ApiResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseErrorObserver<AtMessagesResponse>() {
                override fun onNext(response: AtMessagesResponse) {
                    loading = false
                    // The cursor moves only here, so the next call asks again for a page that
                    // failed.
                    page = next
                    totalPage = response.totalPage
                    onLoaded(response.list)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Clears the flag so a later call can retry the same page; page and totalPage
                    // keep their old values.
                    loading = false
                }
            })
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
