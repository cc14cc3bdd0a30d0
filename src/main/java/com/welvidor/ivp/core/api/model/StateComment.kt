/*
 * A comment on a state, passed between screens as a Parcelable; three getters expose its fields
 * under other names.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A comment on a state. pid 0 is a top-level comment, -1 a reply to toUserId. A comment made on
 * this device has no server id yet (-1).
 */
@Parcelize
data class StateComment(
    val id: Int = -1,
    val userId: String = "",
    val avatar: String = "",
    val nickname: String = "",
    val vipType: Int = 0,
    val content: String = "",
    val createTime: Long = 0,
    val pid: Int = 0,
    val toUserId: Int? = null,
    val toNickname: String? = null,
) : Parcelable {
    /**
     * These getters have no backing field, so Parcelize leaves them out, and after unparceling
     * they follow the restored constructor fields.
     */
    val replyUserId: Int?
        get() = toUserId

    val replyNickName: String?
        get() = toNickname

    val showAddTime: Long
        get() = createTime
}
