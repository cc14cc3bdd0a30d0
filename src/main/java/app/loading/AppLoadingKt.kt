/*
 * Provides a Compose loading dialog whose content is a classic ImageView running a frame
 * animation, hosted through AndroidView.
 */
package app.loading

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.res.ResourcesCompat
import com.welvidor.ivp.core.R

@Composable
public fun LoadingDialog(
    isProgressShown: Boolean = false,
    showRefresh: Boolean = false,
) {
    // onDismissRequest does nothing, so the dialog stays up for as long as the caller keeps
    // composing it. isProgressShown and showRefresh fill the first two positional slots of
    // DialogProperties, which are dismissOnBackPress and dismissOnClickOutside.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(isProgressShown, showRefresh),
    ) {
        LoadingDialogContent()
    }
}

@Composable
public fun LoadingDialogContent() {
    // The factory runs when the view is created, so the animation is started once there.
    AndroidView(
        factory = { context ->
            val anim = ImageView(context)
            val drawable = ResourcesCompat.getDrawable(
                anim.resources,
                R.drawable.ivp_loading_refresh,
                context.theme,
            ) as AnimationDrawable
            anim.background = drawable
            drawable.start()
            anim
        },
        modifier = Modifier,
    )
}
