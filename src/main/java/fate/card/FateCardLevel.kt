/*
 * Builds the two priced levels of the fate card, each pairing a fixed product id and badge with a
 * price passed in.
 */
package fate.card

import androidx.annotation.DrawableRes
import com.xiyujiaoyou.xyjy.R

/**
 * A level of the fate card at the price the server gives: id is the product sent with the order,
 * icon the level's badge. Normal and Boost make the two levels.
 */
data class FateCardLevel(
    val id: String,
    val price: Int,
    @DrawableRes val icon: Int,
) {
    /**
     * Normal(68) gives id "1", price 68 and the normal badge, while Boost(128) gives id "2" and
     * the boost badge; the capitalised names make calls read like constructors.
     */
    companion object {
        /** The normal card. */
        fun Normal(price: Int): FateCardLevel = FateCardLevel("1", price, R.drawable.fate_card_level_normal)

        /** The boost card. */
        fun Boost(price: Int): FateCardLevel = FateCardLevel("2", price, R.drawable.fate_card_level_boost)
    }
}
