/*
 * A ViewModelProvider factory that ignores the requested class and always returns a
 * VideoCallViewModel for its invite id.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the VideoCallViewModel of a call (its invite id). */
class VideoCallViewModelFactory(private val inviteId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoCallViewModel(inviteId) as T
    }
}
