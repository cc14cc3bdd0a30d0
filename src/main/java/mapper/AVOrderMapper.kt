/*
 * Converts call data between shapes. fromDirectCall and fromInviteCall copy a server reply into
 * AudioCallInfo field by field, under the same names. toAVOrder keeps only the caller id, the
 * video flag and expireTime of an AudioCallInfo. The mappers hold no state, so calls can be made
 * from any thread.
 */
package mapper

import com.welvidor.ivp.core.api.model.DirectCallResponse
import com.welvidor.ivp.core.api.model.InviteCallResponse
import com.welvidor.ivp.core.data.AVOrder
import com.welvidor.ivp.core.data.AudioCallInfo

/** Maps the server's call replies to the AudioCallInfo the call screens take, and a call to its stored order. */
object AVOrderMapper {

    /**
     * Copies every field unchanged, inviteCall included, so a direct reply keeps whatever invite
     * flag the server sent. Unlike fromInviteCall, it makes no checks and never returns null.
     */
    fun fromDirectCall(response: DirectCallResponse): AudioCallInfo = AudioCallInfo(
        inviteId = response.inviteId,
        callerUserId = response.callerUserId,
        peer = response.peer,
        video = response.video,
        inviteCall = response.inviteCall,
        inviteVideo = response.inviteVideo,
        femalePay = response.femalePay,
        coupleLevel = response.coupleLevel,
        memberType = response.memberType,
        nickname = response.nickname,
        publishingStream = response.publishingStream,
        publishCdnUrl = response.publishCdnUrl,
        callTime = response.callTime,
    )

    /** Null when the reply names no call (no invite id or no peer). */
    fun fromInviteCall(response: InviteCallResponse): AudioCallInfo? {
        // Both checks run before anything is built. An empty inviteId yields null even when a peer
        // is present, and a missing peer yields null even with an inviteId.
        if (response.inviteId.isEmpty() || response.peer == null) {
            return null
        }
        // inviteCall is set to true here rather than taken from the reply, so every result of this
        // mapper counts as an invite call.
        return AudioCallInfo(
            inviteId = response.inviteId,
            callerUserId = response.callerUserId,
            peer = response.peer,
            video = response.video,
            inviteCall = true,
            inviteVideo = response.inviteVideo,
            femalePay = response.femalePay,
            coupleLevel = response.coupleLevel,
            memberType = response.memberType,
            nickname = response.nickname,
            publishingStream = response.publishingStream,
            publishCdnUrl = response.publishCdnUrl,
            callTime = response.callTime,
        )
    }

    /** The pending order of a call from its caller, kept until the call's expireTime (seconds). */
    fun toAVOrder(info: AudioCallInfo): AVOrder = AVOrder(
        fromUserId = info.callerUserId,
        video = info.video,
        expireTime = info.expireTime,
    )
}
