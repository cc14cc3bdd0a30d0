package gift.store

import com.welvidor.rongim.gift.SocialGift

<<<<<<< HEAD
/** Posted on the EventBus when a stored gift was sent and some are left: [gift] has the new count. */
=======
/** A storage gift was sent and some are left: [gift] carries the count left. */
>>>>>>> w6-im
data class InviteViewModel(val gift: SocialGift)
