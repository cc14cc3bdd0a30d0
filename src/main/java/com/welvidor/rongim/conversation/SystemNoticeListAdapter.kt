/*
 * Renders the same system-notice rows as SystemNoticeAdapter, but built on SimpleListAdapter, with
 * views looked up through ItemViewHolder. Every position uses item_system_notice. A
 * ConversationItem of type 1001 shows an optional image, a title split on "_@_" into lines, and
 * either a timestamp or a link that navigates through IMRouter. A TextItem shows its content and a
 * timestamp.
 */
package com.welvidor.rongim.conversation

import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import androidx.core.view.isVisible
import com.welvidor.rongim.R
import com.welvidor.rongim.message.IMRouter
import app.image.ImageLoader
import app.core.Logger2
import java.text.SimpleDateFormat
import java.util.Locale

class SystemNoticeListAdapter(
    list: List<ConversationList> = mutableListOf(),
) : SimpleListAdapter<ConversationList>(list) {

    /**
     * One formatter is shared by all rows of this adapter; it formats model.time to minute
     * precision in the device's default locale.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault())

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_system_notice
    }

    override fun bindItem(holder: ItemViewHolder, position: Int, model: ConversationList?) {
        Logger2.i("${model}")
        if (model == null) {
            Logger2.e("model is null")
            return
        }
        val imageView = holder.getImageView(R.id.system_image)

        val descText = holder.getTextView(R.id.system_desc)
        val linkText = holder.getTextView(R.id.system_link)
        val navText = holder.getTextView(R.id.system_nav)
        // Other subtypes reach an empty branch and leave the row exactly as the previous bind left
        // it, whereas SystemNoticeAdapter hides them.
        when (model) {
            is ConversationList.ConversationItem -> {
                holder.itemView.isVisible = model.type == 1001
                val imageUrl = model.imageUrl
                if (imageUrl.isNullOrEmpty()) {
                    imageView.isVisible = false
                } else {
                    imageView.isVisible = true
                    ImageLoader.load(imageView.context, imageView, model.imageUrl)
                }

                val title = model.title
                // Visibility is decided from the raw title before the text is cleared and rebuilt,
                // so a null or empty title gives a hidden, empty text view.
                descText.isVisible = title.isNullOrEmpty().not()
                descText.text = ""
                // Title lines are joined by "_@_" and shown one per line
                title?.split("_@_")?.let { parts ->
                    parts.forEachIndexed { index, s ->
                        descText.append(s)
                        if (index < parts.size - 1) {
                            descText.append("\n")
                        }
                    }
                }
                val link = model.link
                if (link.isNullOrEmpty()) {
                    linkText.text = dateFormat.format(model.time)
                    navText.isVisible = false
                    // Removing the listener keeps a recycled row from navigating to an earlier
                    // item's link.
                    holder.itemView.setOnClickListener(null)
                } else {
                    linkText.text = "查看详情"
                    navText.isVisible = true
                    holder.itemView.setOnClickListener {
                        IMRouter.onNavigation(it, link)
                    }
                }
            }
            is ConversationList.TextItem -> {
                // The row is hidden when content is empty. The image and nav marker are cleared
                // because a ConversationItem may have used this holder before.
                holder.itemView.isVisible = model.content.isNotEmpty()
                imageView.isVisible = false
                navText.isVisible = false
                descText.text = model.content
                linkText.text = dateFormat.format(model.time)
                holder.itemView.setOnClickListener(null)
            }
            else -> {}
        }
    }
}
