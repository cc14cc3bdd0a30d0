package gift.store

import com.welvidor.rongim.gift.SocialGift

/** Posted on the EventBus when a stored gift was sent and some are left: [gift] has the new count. */
data class InviteViewModel(val gift: SocialGift)
