package gift.store

import com.welvidor.rongim.gift.SocialGift

/**
 * The gift panel's two lists: the gifts to buy, and the gifts in the user's storage.
 */
data class SocialGiftList(
    val giftList: List<SocialGift>,
    val gifts: List<SocialGift>,
)
