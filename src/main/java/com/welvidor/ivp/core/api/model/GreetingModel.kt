/*
 * Holds one greeting-dialog user with a mutable tick flag.
 */
package com.welvidor.ivp.core.api.model

/** A user of the greeting dialog and whether the user is ticked. */
data class GreetingModel(
    val user: GreetingItem,
    var isSelected: Boolean,
) {
    /**
     * Read-only mirror of isSelected, so it follows every change.
     */
    val selected: Boolean
        get() = isSelected
}
