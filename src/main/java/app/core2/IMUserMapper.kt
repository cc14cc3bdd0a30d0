/*
 * Converts the app's user sources (a JSON object, API beans, contacts, nearby results and locally
 * stored remote users) into IMUser objects. Each method is a direct field mapping except findById,
 * which first reads RemoteUserDao. The numeric id is set from the source's user id, while imUserId
 * comes from ChatIdentityHelper, a fixed prefix, the decimal id, or a stored value. Integer alias
 * fields become true only when they equal 1.
 */
package app.core2

import app.user.ChatIdentityHelper
import com.welvidor.ivp.core.api.model.CallHistoryBean
import com.welvidor.ivp.core.api.model.FateConversationBean
import com.welvidor.ivp.core.api.model.GreetingUser
import com.welvidor.ivp.core.api.model.IMContact
import com.welvidor.ivp.core.api.model.IMNearby
import com.welvidor.ivp.core.api.model.IntimateBean
import com.welvidor.ivp.core.api.model.SimpleConversationBean
import com.welvidor.ivp.core.api.model.SocialProfileResponse
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.RemoteIMUser
import com.welvidor.ivp.core.data.dao.RemoteUserDao
import org.json.JSONObject

/**
 * 将各类数据模型映射为 IMUser。
 */
object IMUserMapper {

    /**
     * Missing keys fall back to org.json defaults, where optInt gives 0 and optString an empty
     * string. imUserId is the decimal form of the id; for example, zUserId 42 gives id 42 and
     * imUserId "42".
     */
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): IMUser {
        val user = IMUser()
        user.id = jsonObject.optInt("zUserId").toLong()
        user.imUserId = user.id.toString()
        user.level = jsonObject.optInt("level")
        user.nickname = jsonObject.optString("userNickname")
        user.avatar = jsonObject.optString("userAvatarUrl")
        user.vip = jsonObject.optInt("vip")
        user.goodnum = jsonObject.optInt("goodnum")
        user.richlevel = jsonObject.optInt("richLevel")
        user.authentication = jsonObject.optInt("isAuthenticated")
        return user
    }

    /**
     * alias equal to 1 becomes true and any other value false, and that same test picks the IM id
     * format.
     */
    fun fromCallHistory(bean: CallHistoryBean): IMUser {
        val user = IMUser()
        user.id = bean.userId.toLong()
        user.imUserId = ChatIdentityHelper.formatImId(bean.userId, bean.alias == 1)
        user.nickname = bean.nickname
        user.avatar = bean.avatar
        user.bgAvatar = bean.bgAvatar
        user.alias = bean.alias == 1
        return user
    }

    fun fromFateConversation(bean: FateConversationBean): IMUser {
        // The other party's alias flag is the inverse of the current user's, so a current user who
        // is an alias yields false; this flag drives both imUserId and user.alias.
        val otherIsHost = !ChatIdentityHelper.isCurrentUserAlias()
        val user = IMUser()
        user.id = bean.otherUserId.toLong()
        user.imUserId = ChatIdentityHelper.formatImId(bean.otherUserId.toInt(), otherIsHost)
        user.nickname = bean.otherNickName
        user.avatar = bean.otherAvatar
        user.alias = otherIsHost
        // member is true only when otherMember equals 1, and vipType is copied as is.
        user.member = bean.otherMember == 1
        user.vipType = bean.otherVipType
        return user
    }

    /**
     * Maps the same way as fromCallHistory.
     */
    fun fromSimpleConversation(bean: SimpleConversationBean): IMUser {
        val user = IMUser()
        user.id = bean.userId.toLong()
        user.imUserId = ChatIdentityHelper.formatImId(bean.userId, bean.alias == 1)
        user.nickname = bean.nickname
        user.avatar = bean.avatar
        user.bgAvatar = bean.bgAvatar
        user.alias = bean.alias == 1
        return user
    }

    fun fromGreetingUser(info: GreetingUser): IMUser {
        val user = IMUser()
        user.id = info.userId.toLong()
        // Builds the IM id by prefixing etp to the id without ChatIdentityHelper, so userId 7
        // gives "etp7"; findById strips the same prefix.
        user.imUserId = "etp" + info.userId
        user.nickname = info.nickname
        user.avatar = info.avatar
        return user
    }

    fun fromContact(contact: IMContact): IMUser {
        // Both the alias flag and the IM id come from userType through ChatIdentityHelper, and
        // fields not passed keep IMUser's defaults.
        val isAlias = ChatIdentityHelper.isAliasUserType(contact.userType)
        val imUserId = ChatIdentityHelper.formatId(contact.userId, contact.userType)
        return IMUser(
            id = contact.userId.toLong(),
            imUserId = imUserId,
            level = contact.level,
            richlevel = contact.richLevel,
            nickname = contact.nickname,
            avatar = contact.avatar,
            authentication = contact.authentication,
            vip = contact.vip,
            goodnum = contact.goodNum,
            alias = isAlias
        )
    }

    fun fromIntimate(bean: IntimateBean): IMUser {
        val user = IMUser()
        user.id = bean.userId.toLong()
        // Maps the same way as fromCallHistory and fromSimpleConversation.
        user.imUserId = ChatIdentityHelper.formatImId(bean.userId,  bean.alias == 1)
        user.nickname = bean.nickname
        user.avatar = bean.avatar
        user.bgAvatar = bean.bgAvatar
        user.alias = bean.alias == 1
        return user
    }

    fun findById(userId: String): IMUser? {
        var user: IMUser? = null
        // Returns null when RemoteUserDao has no entry for userId.
        val remoteUser = RemoteUserDao.getUser(userId)
        if (remoteUser != null) {
            // The numeric id drops a leading etp, so "etp123" gives 123 while imUserId keeps
            // "etp123". Any other non-numeric id makes toLong throw NumberFormatException.
            val id =
                if (userId.startsWith("etp")) userId.removePrefix("etp").toLong() else userId.toLong()
            // A null distanceDesc becomes an empty string, and alias is true only when the stored
            // value equals 1.
            user = IMUser(
                id = id,
                imUserId = userId,
                level = remoteUser.level,
                nickname = remoteUser.nickname,
                avatar = remoteUser.avatar,
                authentication = remoteUser.authentication,
                goodnum = remoteUser.goodnum,
                richlevel = remoteUser.richLevel,
                vip = remoteUser.vip,
                alias = remoteUser.alias == 1,
                vipType = remoteUser.vipType,
                distanceDesc = remoteUser.distanceDesc ?: ""
            )
        }
        return user
    }

    fun fromNearby(bean: IMNearby): IMUser {
        // imUserId is the plain decimal id, and authentication is fixed at 1 whatever the bean
        // holds; distance is taken from the bean.
        return IMUser(
            id = bean.userId,
            imUserId = bean.userId.toString(),
            nickname = bean.nickname,
            avatar = bean.avatar,
            level = bean.level,
            authentication = 1,
            distance = bean.distance
        )
    }

    fun fromRemoteUser(remoteUser: RemoteIMUser): IMUser {
        // imUserId is taken from targetId unchanged, while alias and operator are each true only
        // when they equal 1.
        return IMUser(
            id = remoteUser.userId.toLong(),
            imUserId = remoteUser.targetId,
            level = remoteUser.level,
            richlevel = remoteUser.richLevel,
            nickname = remoteUser.nickname,
            avatar = remoteUser.avatar,
            bgAvatar = remoteUser.bgAvatar,
            authentication = remoteUser.authentication,
            vip = remoteUser.vip,
            goodnum = remoteUser.goodnum,
            alias = remoteUser.alias == 1,
            operator = remoteUser.operator == 1,
            vipType = remoteUser.vipType,
            distanceDesc = remoteUser.distanceDesc ?: ""
        )
    }

    fun fromSocialProfile(info: SocialProfileResponse): IMUser {
        // alias is set to true for every profile, and authentication takes the userType value,
        // which also picks the IM id format.
        return IMUser(
            id = info.userId.toLong(),
            imUserId = ChatIdentityHelper.formatId(info.userId,  info.userType),
            nickname = info.nickName,
            avatar = info.avatar,
            authentication = info.userType,
            alias = true
        )
    }
}
