/*
 * Holds one list of room messages that every screen shares. loadHistory replaces the list with a
 * history page sorted by sent time, and receive appends live messages for the current room. After
 * each change the list is copied under its lock and the copy is posted to models through the
 * injected scope, so observers never hold the live list. clearAllState empties everything and
 * leaves the room through ChatRoomDataSource, whose currentRoomId also filters what receive keeps.
 */
package chatroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The public chat room's state kept in memory for the whole session (the screens come and go):
 * its messages, oldest first, whether the history was loaded, how many messages the user may
 * still send today and whether the user is a member.
 */
@Singleton
class ChatRoomViewModel2 @Inject constructor(
    private val scope: CoroutineScope,
    private val dataSource: ChatRoomDataSource,
) {
    /**
     * Every read and write goes through synchronized(messageList), so receive, loadHistory and
     * clearAllState can run on different threads.
     */
    private val messageList = ArrayList<Message>()

    private val mutableModels = MutableLiveData<List<Message>>()
    val models: LiveData<List<Message>> = mutableModels

    private val mutableRemainingCount = MutableLiveData<Int>()
    val remainingCount: LiveData<Int> = mutableRemainingCount

    private var historyLoaded = false

    var member = false
        private set

    fun isHistoryLoaded(): Boolean = historyLoaded

    fun setHistoryLoaded(loaded: Boolean) {
        historyLoaded = loaded
    }

    /** Takes a page of history (newest first, as the IM client gives it) in place of what was kept. */
    fun loadHistory(messages: List<Message>) {
        synchronized(messageList) {
            messageList.clear()
            // sortedBy is stable, so messages with equal sentTime keep their given order. For
            // example, times 30, 20, 10 are kept as 10, 20, 30.
            messageList.addAll(messages.sortedBy { it.sentTime })
        }
        historyLoaded = true
        publishModels()
    }

    /** A new message of the room joined; others are ignored. */
    fun receive(message: Message) {
        // Compared with the room named last, even while its join is pending; messages for any
        // other room are dropped.
        if (message.targetId != dataSource.currentRoomId()) {
            return
        }
        synchronized(messageList) {
            // Appended without sorting, so a late message with an older sentTime stays at the end.
            messageList.add(message)
        }
        publishModels()
    }

    /** Hands the kept messages to the observers (on the main thread). */
    fun publishModels() {
        // Copied under the lock so the posted list does not change when later messages arrive.
        val snapshot = synchronized(messageList) { ArrayList(messageList) }
        scope.launch {
            mutableModels.value = snapshot
        }
    }

    /** -1 means no limit. */
    fun setRemainingCount(count: Int) {
        // Not reset by clearAllState; the last count posted stays until a new one is set.
        scope.launch {
            mutableRemainingCount.value = count
        }
    }

    fun setMember(member: Boolean) {
        this.member = member
    }

    /** Forgets the room (on sign-out or account switch) and leaves it. */
    fun clearAllState() {
        synchronized(messageList) {
            messageList.clear()
        }
        historyLoaded = false
        member = false
        // Leaves the room after the kept state is cleared, then posts the empty list so screens
        // clear too.
        dataSource.quit()
        publishModels()
    }
}
