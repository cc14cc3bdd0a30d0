package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * Makes the main page's first tab: the social page (the moments feed).
 */
class WomanPageCaller @Inject constructor() {

    /** A new page for the first tab; it hosts the moments feed. */
    fun libFragment(): Fragment = WomanPageFragment()
}
