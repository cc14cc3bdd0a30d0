package profileui

/** Told when the delete button of a grid cell is tapped. */
interface MediaDeleteListener {
    fun onDelete(position: Int, media: MediaModel)
}
