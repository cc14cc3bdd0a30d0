package com.welvidor.rongim.conversation

import income.IncomeType
import io.rong.imlib.model.Message

/**
 * A message of the private conversation as the page shows it.
 */
sealed class UiModel {
    /** The IM message; null for items made on the device. */
    abstract val message: Message?

    /** A text message and the reward it brought its receiver. */
    data class TextUiModel(
        val content: String,
        val reward: Int = 0,
        override val message: Message? = null,
    ) : UiModel()

    /** A voice message: its file, length in seconds and reward. */
    data class VoiceUiModel(
        val url: String = "",
        val duration: Int = 0,
        val reward: Int = 0,
        override val message: Message? = null,
    ) : UiModel()

    /** A gift message: the gift, its serial number, what taking it earned and whether it was taken. */
    data class GiftUiModel(
        val giftId: Int,
        val seqId: String,
        val amount: Int = 0,
        val received: Boolean = false,
        val incomeType: IncomeType = IncomeType.NONE,
        override val message: Message? = null,
    ) : UiModel()
}
