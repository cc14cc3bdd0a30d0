/*
 * Shows a one-button dialog telling the user to set up a custom greeting on the "我的" page first;
 * the button has no action attached.
 */
package app.greeting

import android.app.Activity
import app.poster.CustomAlertDialog

/**
 * Shown when a greeting is refused because the user has not set up a greeting of their own yet:
 * tells them to set one up first (the custom greeting entry on the "我的" page).
 */
fun showUploadGreetingGuide(activity: Activity) {
    CustomAlertDialog.Builder(activity)
        .setTitle("设置打招呼")
        .setMessage("你还没有设置自己的打招呼内容，请先在「我的」页面设置自定义打招呼，再来和ta打招呼吧～")
        .setPositiveButton("知道了", null)
        .create()
        .show()
}
