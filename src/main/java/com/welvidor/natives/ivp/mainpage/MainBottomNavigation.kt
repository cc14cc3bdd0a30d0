/*
 * Turns taps into page indexes for an OnPageChangeListener, and follows page changes made in code
 * through selectPage. A flag keeps these two paths from calling each other in a loop. It also
 * shows the new-message count as a badge.
 */
package com.welvidor.natives.ivp.mainpage

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvidor.natives.ivp.R

/**
 * The main page's bottom navigation: one item per page, in the order the pages were added.
 */
class MainBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomNavigationView(context, attrs) {

    init {
        // The menu may already come from the layout attributes, so only an empty menu is inflated;
        // this avoids a second set of items.
        if (menu.size() == 0) {
            inflateMenu(R.menu.main_bottom_navigation)
        }
    }

    /** Tells [listener] the index of each item the user picks. */
    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        setOnItemSelectedListener { item ->
            // While the listener shows the page, selectPage leaves the items alone.
            picking = true
            try {
                for (i in 0 until menu.size()) {
                    if (menu.getItem(i) == item) {
                        listener.setCurrentPage(i)
                        break
                    }
                }
            } finally {
                picking = false
            }
            // Returning true lets the bar show the tapped item as picked.
            true
        }
    }

    private var picking = false

    /** Marks the item of the page at [index] as picked, unless it is already. */
    fun selectPage(index: Int) {
        if (picking || index !in 0 until menu.size()) return
        val itemId = menu.getItem(index).itemId
        // Setting selectedItemId fires the item listener again. For example, selectPage(2) called
        // from code leads to setCurrentPage(2), which comes back to selectPage(2) and stops there
        // on picking. The check skips even that round when item 2 already shows.
        if (selectedItemId != itemId) {
            selectedItemId = itemId
        }
    }

    /** Shows the number of new messages on the message item; none removes the badge. */
    fun updateMessageList(messages: List<*>) {
        if (messages.isEmpty()) {
            removeBadge(R.id.main_tab_message)
        } else {
            // The badge shows the list's size; three new messages show 3.
            getOrCreateBadge(R.id.main_tab_message).number = messages.size
        }
    }
}
