/*
 * Nothing is cached here: each call asks ChatIdentityHelper.isAlias2() afresh, so an account
 * change shows on the next check.
 */
package task

import app.user.ChatIdentityHelper

/**
 * Which task branch the signed-in user is on. Alias (host) accounts use the new task list, whose
 * rewards are diamonds; everyone else uses the older list with coin rewards.
 */
object TaskFlags {

    @JvmStatic
    fun isNewBranch(): Boolean = ChatIdentityHelper.isAlias2()
}
