/*
 * Hosts the moments feed as the main page's first tab, in the frame that PageHostFragment
 * provides.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment
import com.welvidor.natives.ivp.ralsania.RalsaNiaFragment

/**
 * The first tab of the main page: the social page, the moments feed
 * (com.welvidor.natives.ivp.ralsania.RalsaNiaFragment, which shares the main page's MainViewModel).
 */
class WomanPageFragment : PageHostFragment() {
    override fun createPage(): Fragment? = RalsaNiaFragment()
}
