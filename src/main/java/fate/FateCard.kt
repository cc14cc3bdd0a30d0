package fate

import com.welvidor.ivp.core.api.model.SeekVipPrivilegeItem

/**
 * The fate card offer: its privileges (one pager page each) and the prices of its levels
 * (normal, boost).
 */
data class FateCard(
    val pages: List<SeekVipPrivilegeItem>,
    val levels: List<Int>,
)
