/*
 * Subclasses bind items from data, a list they change directly before notifying the adapter.
 */
package com.welvidor.rongim.conversation

import androidx.recyclerview.widget.RecyclerView

/** Base of a conversation's message list: the items it shows, oldest first. */
abstract class ConversationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data: MutableList<ConversationList> = ArrayList()
}
