/*
 * Static binding functions for a conversation row. Each takes the view and the row's
 * ConversationItem, or its user or time text, and accepts null. bindAvatar and bindShield read the
 * conversation's targetId, bindSvga and bindIntimate only hide their views, and bindContent and
 * bindTime show empty text for null.
 */
package conversation

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.image.ImageLoader
import app.user.ChatIdentityHelper
import block.BlockManager
import com.opensource.svgaplayer.SVGAImageView
import com.welvidor.ivp.core.data.IMUser

/** How item_conversation_list shows a conversation (ItemConversationListBindingImpl calls these). */
object ConversationBindingAdapters {

    /** The partner's avatar; the system accounts show their own icon. */
    @JvmStatic
    fun bindAvatar(view: ImageView, item: ConversationItem?) {
        // With no item or no target id the image is left unchanged.
        val targetId = item?.conversation?.targetId ?: return
        val icon = ChatIdentityHelper.getSystemIconRes(targetId)
        // getSystemIconRes gives 0 for ordinary ids, and those fall back to the user's avatar URL;
        // any other value is drawn directly.
        if (icon != 0) {
            view.setImageResource(icon)
        } else {
            ImageLoader.loadAvatar(view.context, view, item.user?.avatar)
        }
    }

    /** Shown when the user blocked the partner. */
    @JvmStatic
    fun bindShield(view: ImageView, item: ConversationItem?) {
        // A null item hides the mark.
        view.isVisible = item != null && BlockManager.isBlocked(item.conversation.targetId)
    }

    /** The avatar frame's animation: the list has none to play. */
    @JvmStatic
    fun bindSvga(view: SVGAImageView, item: ConversationItem?) {
        view.isVisible = false
    }

    @JvmStatic
    fun bindContent(view: TextView, item: ConversationItem?) {
        view.text = item?.content.orEmpty()
    }

    /** The intimacy mark: the list knows no intimacy. */
    @JvmStatic
    fun bindIntimate(view: TextView, user: IMUser?) {
        view.isVisible = false
    }

    @JvmStatic
    fun bindTime(view: TextView, timeText: String?) {
        view.text = timeText.orEmpty()
    }
}
