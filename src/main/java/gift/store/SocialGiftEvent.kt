package gift.store

import com.welvidor.rongim.gift.SocialGift

<<<<<<< HEAD
/** Posted on the EventBus when the last one of a stored gift has been sent. */
=======
/** The last one of a storage gift was sent: the gift is gone from the user's storage. */
>>>>>>> w6-im
data class SocialGiftEvent(val gift: SocialGift)
