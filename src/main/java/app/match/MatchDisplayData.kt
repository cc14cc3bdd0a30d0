/*
 * Flattens a same-birthday match answer into the record the match screen binds. The from side of
 * the result fills the own fields, and the to side fills the matched user's fields.
 */
package app.match

import com.welvidor.ivp.core.api.model.SameBirthMatchResponse

/**
 * A same-birthday match as the match screen shows it: the own side with the shared birthday and
 * the matched user.
 */
data class MatchDisplayData(
    val myAvatar: String,
    val myNickname: String,
    val birthday: String,
    val otherAvatar: String,
    val otherNickname: String,
    val otherUserId: String,
)

/** The screen's data of a match answer; null when the answer holds no match. */
fun mapSameBirthMatch(response: SameBirthMatchResponse): MatchDisplayData? =
    response.matchingResult?.let {
        /**
         * Built only for a non-null matchingResult; otherwise let is skipped and the function
         * returns null.
         */
        MatchDisplayData(
            myAvatar = it.fromAvatar,
            myNickname = it.fromNickName,
            birthday = it.fromBirthday,
            otherAvatar = it.toAvatar,
            otherNickname = it.toNickName,
            otherUserId = it.toUserId,
        )
    }
