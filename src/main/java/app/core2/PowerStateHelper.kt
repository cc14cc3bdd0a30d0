package app.core2

import android.content.Context
import android.os.PowerManager
import app.ivp.UserSession as GlobalState

/**
 * 屏幕电源状态助手
 * 用于判断屏幕是亮屏还是熄屏，以及是否已进行实名认证
 */
object PowerStateHelper {

    /**
     * 获取屏幕状态
     * @param context 上下文
     * @return 屏幕状态码
     *   - 1: 亮屏且未实名认证
     *   - 2: 熄屏
     *   - 3: 亮屏且已实名认证
     */
    @JvmStatic
    fun getScreenState(context: Context): Int {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A dark screen returns 2 whatever GlobalState.isRealNameVerified holds. Verification only
        // splits the interactive case into 1 and 3.
        return if (powerManager.isInteractive) {
            if (GlobalState.isRealNameVerified) 3
            else 1 // 亮屏
        } else {
            2 // 熄屏
        }
    }
}
