/*
 * Shows the about screen, passing a version string built from a string resource and the app's
 * version name into the AboutPage composable; callers open it through the companion start helper.
 */
package com.welvidor.natives.ivp.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.welvidor.natives.ivp.R
import app.core2.SystemUtils
import app.base.BaseActivity
import app.setting.about.AboutPage

class AboutActivity : BaseActivity() {

    /**
     * The getter formats the resource again on every read instead of storing the result.
     */
    private val versionText: String
        get() = getString(
            R.string.imi_about_version, SystemUtils.getVersionName(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AboutPage(
                versionString = versionText,
            )
        }
    }

    companion object {

        fun start(context: Context) {
            val starter = Intent(context, AboutActivity::class.java)
            context.startActivity(starter)
        }
    }
}
