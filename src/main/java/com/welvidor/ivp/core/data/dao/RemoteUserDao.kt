package com.welvidor.ivp.core.data.dao

import app.core.Logger2
import app.core.ObjectBoxHolder
import com.welvidor.ivp.core.data.RemoteIMUser
import com.welvidor.ivp.core.data.RemoteIMUser_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlin.jvm.JvmStatic

object RemoteUserDao {
    fun getUser(userId: String, userBox: Box<RemoteIMUser>? = null): RemoteIMUser? {
        return (userBox ?: ObjectBoxHolder.boxStore.boxFor(RemoteIMUser::class.java)).query()
            .equal(
                RemoteIMUser_.targetId,
                userId,
                QueryBuilder.StringOrder.CASE_SENSITIVE,
            )
            .build()
            .findFirst()
    }

    fun containsUser(userId: String, userBox: Box<RemoteIMUser>? = null): Boolean {
        return (userBox ?: ObjectBoxHolder.boxStore.boxFor(RemoteIMUser::class.java)).query()
            .equal(
                RemoteIMUser_.targetId,
                userId,
                QueryBuilder.StringOrder.CASE_SENSITIVE,
            )
            .build()
            .findFirst() != null
    }

    fun saveUser(
        remoteUser: RemoteIMUser,
        userBox: Box<RemoteIMUser>? = null
    ) {
        val box = userBox ?: ObjectBoxHolder.boxStore.boxFor(RemoteIMUser::class.java)
        remoteUser.targetId = if (remoteUser.alias == 1) "etp" + remoteUser.userId else remoteUser.userId
        getUser(remoteUser.targetId)?.let {
            box.remove(it)
        }
        box.put(remoteUser)
    }

    fun saveUsers(list: List<RemoteIMUser>) {
        val userBox = ObjectBoxHolder.boxStore.boxFor(RemoteIMUser::class.java)
        for (r in list) {
            saveUser(r, userBox)
        }
    }

    @JvmStatic
    fun clear() {
        ObjectBoxHolder.boxStore.boxFor(RemoteIMUser::class.java).removeAll()
    }

    fun updateCoupleLevel(userId: String, cpLevel: Int) {
        val userBox = ObjectBoxHolder.boxStore.boxFor(RemoteIMUser::class.java)
        getUser(userId)?.takeIf {
            it.cpLevel != cpLevel
        }?.run {
            Logger2.i("updateCoupleLevel: $cpLevel")
            this.cpLevel = cpLevel
            userBox.put(this)
        }
    }
}
