/*
 * Starts routing in three steps. In debug builds, ARouter's log and debug mode are turned on
 * first; then the fixed route table names are registered; and ARouter is initialised last with the
 * application.
 */
package app.router

import android.app.Application
import app.di.AppBuildConfig
import com.alibaba.android.arouter.core.RouteTables
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts ARouter. Its route tables (what arouter-compiler writes for each module, and the two the
 * library ships) are loaded first, as ARouter's Gradle plugin would register them, so routing
 * works without scanning the APK's dex files.
 */
object ArouterRouter {

    /** The route tables by class name: the library's own, then one root per module of the app. */
    private val ROUTE_TABLES = arrayOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$login",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$rongim",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$sdk",
    )

    @JvmStatic
    fun initialize(application: Application) {
        // Turned on before init, so init already runs with logging and debug mode.
        if (AppBuildConfig.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // Registration comes before init, so the tables are present when ARouter starts. The
        // spread operator passes the array as separate varargs, in the order listed.
        RouteTables.register(*ROUTE_TABLES)
        ARouter.init(application)
    }
}
