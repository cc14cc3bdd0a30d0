/*
 * A plain data holder for the gift panels. giftId, giftSn, giftName and isStoreGift are read-only
 * aliases that always return id, id, name and isStore. isActivated is the one mutable field, and
 * as a constructor property it takes part in equals and hashCode, so selecting a gift changes its
 * equality.
 */
package com.welvidor.rongim.gift

/**
 * A gift as the gift panels show it: its serial number, name and price (coins), whether it is the
 * selected one, whether hidden gifts are shown, where its animation files are, and for a gift
 * from the user's storage ("store" gift) how many are left.
 */
data class SocialGift(
    val id: Int,
    val name: String,
    val price: Int = 0,
    var isActivated: Boolean = false,
    val isHidden: Boolean = false,
    val svgaPngPath: String = "",
    val svgaAniPath: String = "",
    val isStore: Boolean = false,
    val stuffNum: Int = 0,
) {
    /** The gift's serial number (its id). */
    val giftId: Int get() = id

    /**
     * Same value as giftId: both return id.
     */
    val giftSn: Int get() = id

    val giftName: String get() = name

    /** A gift from the user's storage: it is taken from the stock, not paid. */
    val isStoreGift: Boolean get() = isStore
}
