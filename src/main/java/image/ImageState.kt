package image

/** One picture slot of a form: the uploaded picture's URL, empty while the slot is free. */
data class ImageState(
    val url: String = "",
)
