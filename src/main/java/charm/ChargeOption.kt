/*
 * Holds one selectable chat price and builds its picker label from the price, the chat type's unit
 * and, when locked, the unlocking charm level.
 */
package charm

import app.charm.ChatType

/**
 * One price a host can pick for a chat type; it can be picked (enabled) once the host's charm
 * level reaches charmLevel.
 */
data class ChargeOption(
    val id: Int,
    val type: ChatType,
    val value: Int,
    val charmLevel: Int,
    val enabled: Boolean,
) {
    /** The picker's text: the price with its unit, or the charm level that unlocks it. */
    val label: String
        get() {
            // MESSAGE chats use one unit text; every other chat type uses the other.
            val unit = if (type == ChatType.MESSAGE) "金豆/条" else "金豆/分钟"
            return if (enabled) "$value$unit" else "$value$unit（魅力${charmLevel}级解锁）"
        }
}
