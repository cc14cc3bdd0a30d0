/*
 * Holds one feed post as a Parcelable value: the author's profile fields, the post text, a voice
 * clip, a gallery, and like and comment lists with their counts. It also carries mutable view
 * state, such as voice playback seconds, the liked and deleted flags, and online or live status.
 */
package com.welvidor.natives.ivp.ralsania.data

import android.os.Parcelable
import com.welvidor.ivp.core.api.model.GalleryItem
import com.welvidor.ivp.core.api.model.StateComment
import com.welvidor.ivp.core.api.model.StateLikeBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from every constructor property, including the var view state,
 * so GalleryItem, StateLikeBean and StateComment must be types it can write.
 */
@Parcelize
data class RalsaNia(
    val stateId: Int = 0,
    var userId: Int,
    val avatar: String,
    val nickname: String,
    val gender: String,
    val age: Int,
    val location: String,
    val text: String,
    val voiceUrl: String,
    val voiceDuration: Int,
    var voicePlayingSeconds: Int = 0,
    var voicePlaying: Boolean = false,
    val gallery: List<GalleryItem>,
    val time: String,
    var hasLike: Boolean,
    var likeNum: Int,
    var commentNum: Int,
    val authStatus: Int,
    var deleted: Boolean = false,
    /**佳丽是否正在主播*/
    var liveHost: Boolean = false,
    /**用户在线状态*/
    var onlineStatus: Int = 0,
    var live: Boolean = false,
    var active: Boolean = false,
    var showReport: Boolean = false,
    var auth: Int = 0,
    var hasGreeting: Boolean = false,
    val hideLocation: Boolean = false,
    val memberType: Int = 0,
    val likeList: List<StateLikeBean>,
    val commentList: List<StateComment>,
    val distance: String,
) : Parcelable
