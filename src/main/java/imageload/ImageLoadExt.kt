package imageload

import android.content.Context
import android.widget.ImageView
import app.image.ImageLoader

/** Loads the image at url into the view, as ImageLoader.load does. */
fun Context.load(imageView: ImageView, url: String?) = ImageLoader.load(this, imageView, url)
