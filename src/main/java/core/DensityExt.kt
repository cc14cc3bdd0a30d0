package core

import android.content.Context
import app.core.DensityUtils

/** The dp value in pixels on this context's screen. */
fun Context.dp2px(dp: Float): Int = DensityUtils.dp2px(this, dp)
