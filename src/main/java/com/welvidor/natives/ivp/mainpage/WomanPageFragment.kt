package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment

/**
 * The first tab of the main page: the social page, the moments feed
 * (com.welvidor.natives.ivp.ralsania.RalsaNiaFragment, which shares the main page's MainViewModel).
 */
class WomanPageFragment : PageHostFragment() {
    // WAITS: com.welvidor.natives.ivp.ralsania.RalsaNiaFragment (area P, ralsania) -> return RalsaNiaFragment()
    override fun createPage(): Fragment? = null
}
