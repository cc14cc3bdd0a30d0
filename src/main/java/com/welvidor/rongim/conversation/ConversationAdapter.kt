/*
 * Binds MessageUiModel items to plain full-width TextViews. A media item shows its label plus an
 * upload or fee state, and a link item shows its message text. Callers add at the end or remove by
 * position, and each call notifies only that row.
 */
package com.welvidor.rongim.conversation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat page's list of media and link messages ([MessageUiModel]): images and videos (marked
 * while they upload, then with the fee they cost) and link texts. Items are added and removed by
 * position; [data] is the list shown.
 */
class ConversationAdapter : RecyclerView.Adapter<ConversationAdapter.Holder>() {

    val data: MutableList<MessageUiModel> = ArrayList()

    fun add(item: MessageUiModel) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // This when is used as a value over the sealed MessageUiModel, so a new subclass will not
        // compile until it gets a text here.
        holder.text.text = when (val item = data[position]) {
            is MessageUiModel.IMAGE -> "[图片]" + state(item.uploading, item.fee)
            is MessageUiModel.Video -> "[视频] ${item.duration}\"" + state(item.uploading, item.fee)
            is MessageUiModel.Web -> item.message
            is MessageUiModel.Room -> item.message
        }
    }

    /** "上传中" while uploading; afterwards the fee, when there is one. */
    private fun state(uploading: Boolean, fee: Int): String = when {
        // Uploading takes priority over the fee. Uploading with fee 20 shows " 上传中", finished with
        // fee 20 shows " 20金豆", and finished with fee 0 adds nothing.
        uploading -> " 上传中"
        fee > 0 -> " ${fee}金豆"
        else -> ""
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
