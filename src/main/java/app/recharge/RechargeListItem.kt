/*
 * Keeps one Boolean, select, behind three names: writing checked writes select, and isSelected
 * reads it, so a change through any name shows through all of them.
 */
package app.recharge

import com.welvidor.ivp.core.api.model.SocialRechargeItem

/**
 * One row of the recharge list: the server's option and whether it is the selected one. The
 * recharge screens write the selection as select or checked and the adapter reads it as
 * isSelected; all three are the same flag, as item and socialItem are the same option.
 */
class RechargeListItem(
    val item: SocialRechargeItem,
    var select: Boolean = false,
) {
    val socialItem: SocialRechargeItem
        get() = item

    var checked: Boolean
        get() = select
        set(value) {
            select = value
        }

    val isSelected: Boolean
        get() = select
}
