/*
 * Keeps a short list of unread-conversation hints in an ObjectBox box, matched by targetId. add
 * runs in one transaction: it drops an earlier hint for the same target, stores the new one, then
 * trims the box to the last three entries that box.all returns.
 */
package com.welvidor.ivp.core.data.dao

import androidx.compose.runtime.internal.StabilityInferred
import app.core.ObjectBoxHolder
import com.welvidor.ivp.core.data.UnreadConversationHint
import io.objectbox.Box

@StabilityInferred(parameters = 0)
class UnreadConversationHintDao {
    private val boxStore = ObjectBoxHolder.boxStore
    private val box: Box<UnreadConversationHint> = boxStore.boxFor(UnreadConversationHint::class.java)

    fun add(item: UnreadConversationHint) {
        boxStore.runInTx {
            // Dropping the old hint first keeps each target listed once, as long as hints are
            // written only through add.
            remove(item.targetId)
            box.put(item)
            // keep only the three most recent hints
            if (box.count() > 3) {
                // With five entries, subList(0, 2) removes the first two that box.all returns,
                // which leaves three.
                box.remove(box.all.subList(0, box.count().toInt() - 3))
            }
        }
    }

    fun contains(targetId: String) = box.all.any { it?.targetId == targetId }

    fun remove(targetId: String) {
        boxStore.runInTx {
            val all = box.all
            // the last matching entry is removed
            var index = -1
            all.forEachIndexed { i, hint ->
                if (hint?.targetId == targetId) {
                    index = i
                }
            }
            if (index > -1) {
                box.remove(all[index])
            }
        }
    }

    fun all(): List<UnreadConversationHint> = box.all

    fun clear() {
        box.removeAll()
    }

    fun size() = box.all.size
}
