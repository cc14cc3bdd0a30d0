package charm

import app.charm.ChatType

/** What the price picker shows for a chat type: the options and the price now set. */
data class ChargePickerModel(
    val type: ChatType,
    val selected: Int,
    val options: List<ChargeOption>,
)
