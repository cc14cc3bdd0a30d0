/*
 * Each function passes its receiver list unchanged to the matching static function and returns
 * that result. No mapping happens here.
 */
package greet

import app.greeting2.GroupGreetMapperKt
import com.welvidor.ivp.core.api.model.GroupGreetHistoryBean
import com.welvidor.rongim.greeting.group.GroupGreetHistoryModel
import com.welvidor.rongim.greeting.group.GroupGreetTargetModel

// The extension forms of app.greeting2.GroupGreetMapperKt's mappers, as the group-greeting page calls them.

fun List<GroupGreetTargetModel>.limitWithPlaceholder(): ArrayList<GroupGreetTargetModel> =
    GroupGreetMapperKt.limitWithPlaceholder(this)

/**
 * Returns a read-only List, whereas limitWithPlaceholder returns ArrayList, as each static
 * function declares.
 */
fun List<GroupGreetHistoryBean>.toHistoryModels(): List<GroupGreetHistoryModel> =
    GroupGreetMapperKt.toHistoryModels(this)
