package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment

/**
 * The home tab of the main page: the social lists (dating.SocialContainerFragment). It keeps the
 * call opener and the main page's page switch for them.
 */
class HomePageFragment(
    val callActivityCaller: CallActivityCaller,
    val scrollToPosition: (Int) -> Unit,
) : PageHostFragment() {
    // WAITS: dating.SocialContainerFragment (area M, dating) -> return SocialContainerFragment()
    override fun createPage(): Fragment? = null
}
