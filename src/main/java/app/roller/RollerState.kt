/*
 * ticketCount and prizes only read the constructor fields, so equals and copy depend on
 * remainDrawNum and awardList alone. toRollerAwardList returns a new list in the same order.
 */
package app.roller

import com.welvidor.ivp.core.api.model.RollerBean

/** The lottery wheel: draws left and the prizes on the wheel. */
data class RollerState(
    val remainDrawNum: Int,
    val awardList: List<RollerBean>,
) {
    /** The wheel screen's names: draws left is the ticket count, the award list the prizes. */
    val ticketCount: Int get() = remainDrawNum
    val prizes: List<RollerBean> get() = awardList
}

/** The wheel's prizes in the order the server lists them. */
fun List<RollerBean>.toRollerAwardList(): List<RollerBean> = toList()
