package app.ext

import android.graphics.Color
import badge.BadgeType

/** True when this member type number (SocialProfileResponse.vipType) is the top tier, SVIP. */
val Int.isGoldVip: Boolean
    get() = this == BadgeType.SVIP.value

/** The colour gold members' names are drawn in. */
fun goldVipNameColor(): Int = Color.parseColor("#E2A53B")
