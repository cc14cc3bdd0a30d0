/*
 * Hosts the social lists as the home tab. It carries two things for them to read: the call opener
 * and a callback that switches the main page's tab.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment
import dating.SocialContainerFragment

/**
 * The home tab of the main page: the social lists (dating.SocialContainerFragment). It keeps the
 * call opener and the main page's page switch for them.
 */
class HomePageFragment(
    val callActivityCaller: CallActivityCaller,
    val scrollToPosition: (Int) -> Unit,
) : PageHostFragment() {
    override fun createPage(): Fragment? = SocialContainerFragment()
}
