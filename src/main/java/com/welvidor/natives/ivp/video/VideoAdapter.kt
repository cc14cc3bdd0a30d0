/*
 * Binds VideoUiModel rows into two layouts: LoadMore becomes the add tile and Video the video
 * tile, chosen by the row's class. Every click goes to a single VideoAdapterListener, and taps do
 * nothing until setListener has been called.
 */
package com.welvidor.natives.ivp.video

import androidx.core.view.isVisible
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.image.ImageLoader
import com.welvidor.natives.ivp.R

/**
 * The own-video list: the add slot, then the videos with their cover, length, review state and,
 * while uploading, progress.
 */
class VideoAdapter(
    list: MutableList<VideoUiModel> = mutableListOf(),
) : SimpleListAdapter<VideoUiModel>(list) {

    interface VideoAdapterListener {
        fun onItemClick(position: Int)
        fun onVideoClick(accessUrl: String)
        fun onAddClick()
    }

    private var listener: VideoAdapterListener? = null

    fun setListener(listener: VideoAdapterListener) {
        this.listener = listener
    }

    /**
     * The view type follows the model class, not the position, so the add tile can sit anywhere in
     * the list.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position] is VideoUiModel.LoadMore) TYPE_ADD else TYPE_VIDEO

    override fun getLayoutId(viewType: Int): Int =
        if (viewType == TYPE_ADD) R.layout.item_video_add else R.layout.item_video

    override fun bindItem(holder: ItemViewHolder, position: Int, item: VideoUiModel) {
        when (item) {
            is VideoUiModel.LoadMore -> holder.itemView.setOnClickListener { listener?.onAddClick() }
            is VideoUiModel.Video -> {
                val cover = holder.getImageView(R.id.video_cover)
                // An empty cover falls back to the video's own access URL as the image source.
                ImageLoader.load(cover.context, cover, item.cover.ifEmpty { item.accessUrl })
                holder.getTextView(R.id.video_duration).text = item.duration
                val status = holder.getTextView(R.id.video_status)
                // For example, an uploading video at 42 percent reads 上传中 42%, and a reviewed one
                // with 3 recommendations reads 推荐 3.
                status.text = when (item.status) {
                    ReviewStatus.UPLOADING -> "上传中 ${item.progress}%"
                    ReviewStatus.REVIEWING -> "审核中"
                    ReviewStatus.REVIEWED -> "推荐 ${item.recomNum}"
                }
                // The delete control shows only for reviewed videos.
                holder.getTextView(R.id.video_delete).isVisible = item.status == ReviewStatus.REVIEWED
                holder.getTextView(R.id.video_delete).setOnClickListener { listener?.onItemClick(position) }
                cover.setOnClickListener {
                    // A cover tap is ignored while the access URL is empty, so the listener only
                    // receives non-empty URLs.
                    if (item.accessUrl.isNotEmpty()) {
                        listener?.onVideoClick(item.accessUrl)
                    }
                }
            }
        }
    }

    private companion object {
        const val TYPE_ADD = 0
        const val TYPE_VIDEO = 1
    }
}
