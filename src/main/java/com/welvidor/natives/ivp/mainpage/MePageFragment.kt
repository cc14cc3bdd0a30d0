/*
 * Hosts the user's own page as the "me" tab, and carries the call and live openers for that page
 * to read.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment
import mainpage.mine.MineFragment

/**
 * The "me" tab of the main page: the user's own page (mainpage.mine.MineFragment). It keeps the
 * call and live openers for it.
 */
class MePageFragment(
    val callActivityCaller: CallActivityCaller,
    val liveActivityCaller: LiveActivityCaller,
) : PageHostFragment() {
    override fun createPage(): Fragment? = MineFragment()
}
