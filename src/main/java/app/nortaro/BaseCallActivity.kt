package app.nortaro

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.base.BaseActivity

/** The base of the call screens: a call shows over the lock screen and turns the screen on. */
abstract class BaseCallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        super.onCreate(savedInstanceState)
    }
}
