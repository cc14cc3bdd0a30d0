package gift.store

import com.welvidor.rongim.gift.SocialGift

/** The last one of a storage gift was sent: the gift is gone from the user's storage. */
data class SocialGiftEvent(val gift: SocialGift)
