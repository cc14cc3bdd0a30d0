/*
 * Reads and writes the two string entries, status and earning, that mark a gift message's
 * expansion map. The readers parse each value as an Int and return 0 for a null map, a missing key
 * or a non-numeric value. giftStatusExpansion writes both keys, and isGiftExpansion requires both.
 */
package com.welvidor.rongim.message

const val GIFT_EXPANSION_KEY_STATUS = "status"
const val GIFT_EXPANSION_KEY_EARNING = "earning"

fun giftEarning(expansion: Map<String, String>?): Int {
    return try {
        if (expansion != null) {
            // A missing key becomes an empty string, toInt rejects it, and the catch returns 0.
            expansion[GIFT_EXPANSION_KEY_EARNING].orEmpty().toInt()
        } else {
            0
        }
    } catch (e: Exception) {
        0
    }
}

fun giftStatus(expansion: Map<String, String>?): Int {
    return try {
        if (expansion != null) {
            expansion[GIFT_EXPANSION_KEY_STATUS].orEmpty().toInt()
        } else {
            0
        }
    } catch (e: Exception) {
        0
    }
}

fun giftStatusExpansion(status: GiftExpansionStatus, earning: Int = 0) = hashMapOf(
    GIFT_EXPANSION_KEY_STATUS to status.value.toString(),
    GIFT_EXPANSION_KEY_EARNING to earning.toString()
)

fun isGiftExpansion(expansion: Map<String, String>?): Boolean {
    if (expansion == null) return false
    // Only presence is checked, so a map whose values fail to parse still counts as a gift
    // expansion.
    return expansion.containsKey(GIFT_EXPANSION_KEY_STATUS) && expansion.containsKey(GIFT_EXPANSION_KEY_EARNING)
}

/**
 * 初始化状态
 */
fun initialGiftExpansion(): HashMap<String, String> = giftStatusExpansion(GiftExpansionStatus.INITIAL)
