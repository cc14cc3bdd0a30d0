package rocket

import com.welvidor.ivp.core.api.model.RocketDetailResponse

/** What the rocket detail screen shows: launches left of the day's launches, and the cooldown. */
data class RocketDetail(
    val remainNum: Int,
    val dayNum: Int,
    val cooldownMinutes: Int,
)

/** The cooldown is shown in whole minutes, rounded up. */
fun RocketDetailResponse.toRocketDetail(): RocketDetail = RocketDetail(
    remainNum = remainNum,
    dayNum = dayNum,
    cooldownMinutes = (frozenSeconds + 59) / 60,
)
