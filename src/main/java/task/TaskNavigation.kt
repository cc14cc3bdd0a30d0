/*
 * Any positive jump with an empty targetId opens the main page through ARouter; zero, a negative
 * code, or a chat target opens nothing. E.g. jump 2 from the task centre opens the main page,
 * while jump 2 from a chat only closes the dialog.
 */
package task

import android.content.Context
import app.shared.RoutePaths
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Where a task's jump code leads. 1 (fill in the profile) and 2 (meet people) are done on the main
 * page; opened from a chat (targetId set), the task is done in that chat, so only the dialog
 * closes. onNavigation closes the task dialog.
 */
object TaskNavigation {
    @JvmStatic
    fun navigate(jump: Int, context: Context, targetId: String, onNavigation: () -> Unit) {
        if (jump > 0 && targetId.isEmpty()) {
            ARouter.getInstance().build(RoutePaths.MAIN).navigation(context)
        }
        // Runs in every branch, after any route call.
        onNavigation()
    }
}
