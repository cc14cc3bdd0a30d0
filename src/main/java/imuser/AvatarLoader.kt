/*
 * Fetches the avatar through Glide into a target tied to no view, at its original size, and treats
 * success and failure alike as the signal to run the callback.
 */
package imuser

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a chat partner's avatar into the image cache; the callback runs once it is there (or the
 * load failed), e.g. to refresh the partner's profile.
 */
object AvatarLoader {
    fun load(context: Context, url: String?, onLoaded: () -> Unit) {
        // With no URL, the callback runs at once, on the calling thread.
        if (url.isNullOrEmpty()) {
            onLoaded()
            return
        }
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onLoaded()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded()
            }

            // Nothing is held, so there is nothing to release; if the request is cleared before it
            // ends, the callback does not run.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
