package gift.store

import com.welvidor.rongim.gift.SocialGift

/** Posted on the EventBus when the last one of a stored gift has been sent. */
data class SocialGiftEvent(val gift: SocialGift)
