/*
 * Builds a PopupMenu that offers voice, video and optionally free video calls, and sends each
 * choice to its own callback.
 */
package app.callmenu

import android.view.View
import android.widget.PopupMenu

/**
 * Menu item ids that the click listener matches on; they only need to be distinct.
 */
private const val ITEM_VOICE = 1
private const val ITEM_VIDEO = 2
private const val ITEM_FREE_VIDEO = 3

/**
 * The call menu anchored at [view]: voice call, video call and, when [freeMinuteAvailable], a
 * video call on the free minutes. Each entry shows its price: [voicePriceText] and [freeCallText]
 * are the texts the price view model builds; an empty voice text falls back to [voicePrice].
 * [cpLevel] and [targetId] are the callee's as the profile passes them; the callbacks start the call.
 */
fun showCallMenu(
    view: View,
    cpLevel: Int,
    targetId: String,
    freeMinuteAvailable: Boolean,
    voicePrice: Int,
    voicePriceText: String,
    videoPrice: Int,
    freeCallText: String,
    onVoiceCall: () -> Unit,
    onVideoCall: () -> Unit,
    onFreeVideoCall: () -> Unit,
) {
    val popup = PopupMenu(view.context, view)
    // An empty voicePriceText becomes the per-minute price. For example, voicePrice 30 gives
    // "（30金豆/分钟）".
    val voiceText = voicePriceText.ifEmpty { "（${voicePrice}金豆/分钟）" }
    popup.menu.add(0, ITEM_VOICE, 0, "语音通话$voiceText")
    popup.menu.add(0, ITEM_VIDEO, 1, "视频通话（${videoPrice}金豆/分钟）")
    // The free entry exists only when free minutes are available, so ITEM_FREE_VIDEO cannot be
    // clicked otherwise.
    if (freeMinuteAvailable) {
        popup.menu.add(0, ITEM_FREE_VIDEO, 2, "免费视频通话$freeCallText")
    }
    popup.setOnMenuItemClickListener { item ->
        when (item.itemId) {
            ITEM_VOICE -> onVoiceCall()
            ITEM_VIDEO -> onVideoCall()
            ITEM_FREE_VIDEO -> onFreeVideoCall()
        }
        // Returning true marks every click as handled.
        true
    }
    popup.show()
}
