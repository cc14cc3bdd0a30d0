/*
 * Shows ConversationList entries as system-notice rows in a RecyclerView. Every position inflates
 * item_system_notice. SystemNoticeViewHolder.bind then picks how to render the entry by its
 * subtype: ConversationItem shows an optional image, a multi-line title, and a timestamp or
 * details link. TextItem shows plain content with a timestamp, and any other subtype hides the
 * row. Holders are recycled, so both handled branches reset visibility, text and the click
 * listener themselves.
 */
package com.welvidor.rongim.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvidor.rongim.R
import com.welvidor.rongim.message.IMRouter
import app.image.ImageLoader
import app.core.Logger2
import java.text.SimpleDateFormat
import java.util.Locale

class SystemNoticeAdapter : ConversationListAdapter() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SystemNoticeViewHolder).bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SystemNoticeViewHolder.create(parent)
    }

    class SystemNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder creates this formatter once and reuses it on every bind; the pattern gives
         * minute precision in the device's default locale.
         */
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault())

        fun bind(model: ConversationList?) {
            Logger2.i("${model}")
            if (model == null) {
                Logger2.e("model is null")
                return
            }
            val imageView = itemView.findViewById<ImageView>(R.id.system_image)
            val descText = itemView.findViewById<TextView>(R.id.system_desc)
            val linkText = itemView.findViewById<TextView>(R.id.system_link)
            val navText = itemView.findViewById<TextView>(R.id.system_nav)
            when (model) {
                is ConversationList.ConversationItem -> {
                    // Only type 1001 is displayed. Other ConversationItem types are still bound in
                    // full but leave the row invisible.
                    itemView.isVisible = model.type == 1001
                    val imageUrl = model.imageUrl
                    if (imageUrl.isNullOrEmpty()) {
                        imageView.isVisible = false
                    } else {
                        imageView.isVisible = true
                        ImageLoader.load(imageView.context, imageView, model.imageUrl)
                    }
                    // The text is cleared before appending, since a recycled holder may still hold
                    // text from an earlier bind.
                    descText.text = ""
                    val title = model.title
                    descText.isVisible = title.isNullOrEmpty().not()
                    // Title lines are joined by "_@_" and shown one per line
                    title?.split("_@_")?.let { parts ->
                        parts.forEachIndexed { index, s ->
                            descText.append(s)
                            // For example, "A_@_B_@_C" splits into three parts and produces A,
                            // newline, B, newline, C, with no newline after the last part.
                            if (index < parts.size - 1) {
                                descText.append("\n")
                            }
                        }
                    }
                    val link = model.link
                    // With no link, the footer shows the timestamp and the listener is removed, so
                    // a recycled row does not keep a previous item's navigation. With a link, it
                    // shows a fixed details label and navigates through IMRouter.
                    if (link.isNullOrEmpty()) {
                        linkText.text = dateFormat.format(model.time)
                        navText.isVisible = false
                        itemView.setOnClickListener(null)
                    } else {
                        linkText.text = "查看详情"
                        navText.isVisible = true
                        itemView.setOnClickListener {
                            IMRouter.onNavigation(it, link)
                        }
                    }
                }
                is ConversationList.TextItem -> {
                    // Empty content hides the row. The image, nav marker and listener that an
                    // earlier ConversationItem bind may have left are cleared here.
                    itemView.isVisible = model.content.isNotEmpty()
                    imageView.isVisible = false
                    navText.isVisible = false
                    descText.text = model.content
                    linkText.text = dateFormat.format(model.time)
                    itemView.setOnClickListener(null)
                }
                else -> {
                    // Any other subtype hides the row without touching its child views.
                    itemView.isGone = true
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): SystemNoticeViewHolder {
                // attachToRoot is false so RecyclerView adds the view itself, while the parent
                // still supplies the layout params.
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_system_notice,
                    parent,
                    false
                )
                return SystemNoticeViewHolder(itemView)
            }
        }
    }
}
