/*
 * Each call builds a new drawable. The radius is 20 dp converted with the system density, so 60 px
 * at density 3.
 */
package chatroom

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** The background of the chat room's side entries: a translucent dark rectangle with round ends. */
fun screenStateBgRect(): Drawable = GradientDrawable().apply {
    cornerRadius = 20 * Resources.getSystem().displayMetrics.density
    setColor(0x99000000.toInt())
}
