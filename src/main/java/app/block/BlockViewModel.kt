/*
 * Toggles block state that BlockManager stores per IM id, and reports the new state through
 * LiveData.
 */
package app.block

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import block.BlockManager

/** Blocks and unblocks an IM user (by IM id) through BlockManager, where the chat reads it. */
class BlockViewModel : ViewModel() {
    private val _blocked = MutableLiveData<Boolean>()

    /** The state after the last switchBlock. */
    val blocked: LiveData<Boolean> = _blocked

    fun isBlocked(imUserId: String): Boolean = BlockManager.isBlocked(imUserId)

    /** Blocks the user if not blocked, else unblocks. */
    fun switchBlock(imUserId: String) {
        // Reads the current state from BlockManager, not from _blocked, so a change made elsewhere
        // is respected.
        val block = !BlockManager.isBlocked(imUserId)
        BlockManager.setBlocked(imUserId, block)
        // Posted after BlockManager is updated. setValue must be called on the main thread.
        _blocked.value = block
    }
}
