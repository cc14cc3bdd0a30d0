package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * Makes the main page's first tab: the recommended list.
 */
class WomanPageCaller @Inject constructor() {

    /** A new page for the first tab; it hosts the recommended list. */
    fun libFragment(): Fragment = WomanPageFragment()
}
