package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment

/**
 * The first tab of the main page: the recommended list.
 */
class WomanPageFragment : PageHostFragment() {
    // WAITS: dating.SocialRecommendFragment (area M, dating) -> return SocialRecommendFragment()
    override fun createPage(): Fragment? = null
}
