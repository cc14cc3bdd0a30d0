package gift.store

import com.welvidor.rongim.gift.SocialGift

/** A storage gift was sent and some are left: [gift] carries the count left. */
data class InviteViewModel(val gift: SocialGift)
