/*
 * Gives a coroutine scope three launchers that run a block only once the Lifecycle returned by a()
 * has reached a given state. Each launcher starts a coroutine in this scope, which then suspends
 * in the matching whenCreated, whenStarted or whenResumed helper. The Job it returns is that outer
 * coroutine, so cancelling the Job also cancels the gated block. Subclasses supply both the
 * coroutine context and the lifecycle.
 */
package u6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenCreated
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class s_2 : CoroutineScope {

    // Lifecycle whose state gates the launched blocks
    abstract fun a(): Lifecycle

    @Deprecated("launchWhenCreated is deprecated as it can lead to wasted resources in some cases. Replace with suspending repeatOnLifecycle to run the block whenever the Lifecycle state is at least Lifecycle.State.CREATED.")
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job {
        // The launched coroutine waits until the lifecycle is at least CREATED before running
        // block.
        return launch { a().whenCreated(block) }
    }

    @Deprecated("launchWhenResumed is deprecated as it can lead to wasted resources in some cases. Replace with suspending repeatOnLifecycle to run the block whenever the Lifecycle state is at least Lifecycle.State.RESUMED.")
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job {
        return launch { a().whenResumed(block) }
    }

    @Deprecated("launchWhenStarted is deprecated as it can lead to wasted resources in some cases. Replace with suspending repeatOnLifecycle to run the block whenever the Lifecycle state is at least Lifecycle.State.STARTED.")
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job {
        return launch { a().whenStarted(block) }
    }
}
