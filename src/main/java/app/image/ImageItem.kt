package app.image

/** An image slot of a form: the uploaded image's URL, empty while the slot is free. */
data class ImageItem(
    val url: String = "",
)
