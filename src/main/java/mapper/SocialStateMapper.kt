/*
 * Copies each StateItem into a RalsaNia field by field, under new names where they differ. For
 * example, content becomes text, audioUrl becomes voiceUrl and vipType becomes memberType. The
 * list overload maps items one to one and keeps their order, so an empty list gives an empty list.
 */
package mapper

import com.welvidor.ivp.core.api.model.StateItem
import com.welvidor.natives.ivp.ralsania.data.RalsaNia

/**
 * Turns the server's states into the list's items: numeric flags become booleans, the author's
 * membership becomes memberType.
 */
object SocialStateMapper {

    /**
     * Each numeric flag is true only when it equals 1 exactly: 0, 2 or -1 all give false. The
     * other fields pass through unchanged.
     */
    @JvmStatic
    fun toRalsaNia(item: StateItem): RalsaNia = RalsaNia(
        stateId = item.id,
        userId = item.userId,
        avatar = item.avatar,
        nickname = item.nickName,
        gender = item.gender,
        age = item.age,
        location = item.location,
        text = item.content,
        voiceUrl = item.audioUrl,
        voiceDuration = item.audioTime,
        gallery = item.gallery,
        time = item.showAddTime,
        hasLike = item.isLike == 1,
        likeNum = item.likeNum,
        commentNum = item.commentNum,
        authStatus = item.authStatus,
        liveHost = item.liveHost == 1,
        onlineStatus = item.onlineStatus,
        active = item.active == 1,
        auth = item.auth,
        hasGreeting = item.hasGreeting == 1,
        hideLocation = item.hideLocation == 1,
        memberType = item.vipType,
        likeList = item.likeList,
        commentList = item.commentList,
        distance = item.distance,
    )

    @JvmStatic
    fun toRalsaNia(items: List<StateItem>): List<RalsaNia> = items.map { toRalsaNia(it) }
}
