/*
 * Static helpers for the window of a call screen: they dismiss the keyboard and set flags that
 * keep the call visible and the screen awake.
 */
package app.audiocall

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/** The window of a call's screens and dialogs. */
object AudioCallManager {

    /** Hides the soft keyboard of the activity's focused window. */
    @JvmStatic
    fun hideInputMethod(activity: Activity) {
        // Falls back to the decor view when no view has focus, so there is still a window token
        // and the keyboard can be dismissed.
        val view = activity.currentFocus ?: activity.window.decorView
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Keeps the screen on for the call; with showOnLockScreen also shows over the lock screen and turns the screen on. */
    @JvmStatic
    fun applyWindowFlags(activity: Activity, showOnLockScreen: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (showOnLockScreen) {
            // From API 27 on, these activity methods replace the lock-screen window flags. Earlier
            // releases only support the deprecated flags in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.setShowWhenLocked(true)
                activity.setTurnScreenOn(true)
            } else {
                @Suppress("DEPRECATION")
                activity.window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }
        }
    }
}
