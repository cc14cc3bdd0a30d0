package com.welvidor.natives.ivp.mainpage

/**
 * Told by the main page's bottom navigation which page the user picked.
 */
interface OnPageChangeListener {
    /** Shows the page at [index] (in the order the pages were added). */
    fun setCurrentPage(index: Int)
}
