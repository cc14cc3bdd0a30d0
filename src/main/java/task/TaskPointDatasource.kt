/*
 * Keeps one boolean in a StateFlow that starts false. updatePoint writes it from a coroutine in
 * the app scope, so the write happens after the call returns, and collectors of point get the
 * latest value with repeats of the same value skipped.
 */
package task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Whether the task centre has something to claim (its red point), kept app-wide so the entry
 * outside the dialog can show it.
 */
class TaskPointDatasource(private val appScope: CoroutineScope) {
    private val mutablePoint = MutableStateFlow(false)
    val point: StateFlow<Boolean> = mutablePoint.asStateFlow()

    fun updatePoint(visible: Boolean) {
        appScope.launch { mutablePoint.emit(visible) }
    }
}
