/*
 * Shows side entries in a chat-room container: one mention entry inserted at the top and a capped
 * number of red-packet quick-reply views added below it. Incoming red packets are filtered,
 * deduplicated by sender IM id and recorded in `packets`, and that list is what `isFull` checks to
 * enforce the cap. Each quick-reply view gets two delayed tasks: after 2 s it switches to
 * back-button mode, and after 60 s it is removed together with its packet. Clicking a reply
 * removes it and opens the conversation route with the sender. Pending tasks are dropped on
 * ON_DESTROY, but only if the manager is registered as a lifecycle observer.
 */
package com.welvidor.rongim.chatroom

import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.user.ChatIdentityHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.message.parse.ExtraUserInfo
import com.welvidor.rongim.redpacket.RedPacketInfo

class ChatRoomSideEntriesManager(
    private val container: ViewGroup
) : LifecycleObserver {

    companion object {
        private const val MAX_ENTRIES = 6
    }

    private val currentUserId: String = ChatIdentityHelper.getSelfImId()
    private val packets = ArrayList<RedPacketInfo>()
    private val handler = Handler()

    /**
     * True while the mention entry is shown. `attach` checks it to avoid adding a second entry,
     * the entry's click handler clears it so a later `attach` can add it again, and `isFull` uses
     * it to reserve a slot.
     */
    private var attached = false

    fun attach() {
        if (!attached) {
            addAtEntry()
            attached = true
        }
    }

    fun addAtEntry() {
        val atView = AtView(container.context)
        atView.setOnClickListener {
            AtMeActivity.start(atView.context)
            removeAtEntry(atView)
            attached = false
        }
        val layoutParams = LinearLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            gravity = Gravity.RIGHT
        }
        atView.layoutParams = layoutParams
        // Index 0 keeps the mention entry above the quick replies, which `showQuickReply` appends
        // at the end.
        container.addView(atView, 0)
    }

    fun onRedPacketReceived(info: RedPacketInfo, senderInfo: ExtraUserInfo) {
        // Up to 6 entries
        if (isFull()) return
        // Skip self
        if (info.senderImId == currentUserId) return
        if (ChatIdentityHelper.isAliasMatch(info.senderUserId)) return
        // Allows at most one pending reply per sender; a packet stays in the list until
        // `removeQuickReply` takes it out.
        for (pack in packets) {
            // Skip duplicate
            if (pack.senderImId == info.senderImId) {
                return
            }
        }
        packets.add(info)

        showQuickReply(info, senderInfo.toIMUser())
    }

    private fun showQuickReply(info: RedPacketInfo, sender: IMUser) {
        val quickReply = RedPacketQuickReplyView(container.context).apply {
            setInfo(info)
            setOnClickListener { onQuickReplyClicked(this@ChatRoomSideEntriesManager, info, this, sender) }
        }
        container.addView(quickReply)
        // Both tasks capture the view. If the user has already clicked and removed it,
        // `showBackButton` still runs on the detached view.
        handler.postDelayed({ resetReplyView(quickReply) }, 2000L)
        // A view removed earlier by a click passes through here again; `packets.remove` then finds
        // nothing and the `indexOfChild` guard skips `removeView`.
        handler.postDelayed({ removeQuickReplyDelayed(this@ChatRoomSideEntriesManager, info, quickReply) }, 60000L)
    }

    private fun isFull(): Boolean {
        // With the mention entry shown, the fifth packet fills the list (5 >= 6 - 1); without it,
        // six packets are allowed.
        val maxCount = if (attached) {
            MAX_ENTRIES - 1  // AtView 无业务条数限制，需要预留出来
        } else {
            MAX_ENTRIES
        }
        return packets.size >= maxCount
    }

    fun removeAtEntry(atView: AtView) {
        if (container.indexOfChild(atView) != -1) {
            container.removeView(atView)
        }
    }

    fun removeQuickReply(packetInfo: RedPacketInfo, quickReply: RedPacketQuickReplyView) {
        packets.remove(packetInfo)
        if (container.indexOfChild(quickReply) != -1) {
            container.removeView(quickReply)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Passing null clears every pending 2 s and 60 s task, so no view is touched after
        // destroy.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * `toLong` throws NumberFormatException if the stripped id is not numeric. A userType of 2
     * maps to identity 1 and anchor true, and any other value maps to 0 and false.
     */
    fun ExtraUserInfo.toIMUser(): IMUser {
        return IMUser(
            id = ChatIdentityHelper.stripEtpPrefix(userId).toLong(),
            imUserId = userId,
            nickname = nickname.orEmpty(),
            avatar = avatar.orEmpty(),
            identity = if (userType == 2) 1 else 0,
            isAnchor = userType == 2,
            member = member == 1,
        )
    }

    /**
     * The entry is removed first, which frees its slot for a new packet, and then the sender is
     * passed to the conversation route as the parcelable "target_user".
     */
    private fun RedPacketQuickReplyView.onQuickReplyClicked(
        manager: ChatRoomSideEntriesManager,
        info: RedPacketInfo,
        view: RedPacketQuickReplyView,
        sender: IMUser,
    ) {
        manager.removeQuickReply(info, view)
        ARouter.getInstance().build("/rong/activity/conversation")
            .withParcelable("target_user", sender)
            .navigation()
    }

    private fun resetReplyView(view: RedPacketQuickReplyView) {
        view.showBackButton()
    }

    private fun removeQuickReplyDelayed(
        manager: ChatRoomSideEntriesManager,
        info: RedPacketInfo,
        view: RedPacketQuickReplyView,
    ) {
        manager.removeQuickReply(info, view)
    }
}
