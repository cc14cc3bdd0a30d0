/*
 * Each instance holds one reporter on the FullyDrawnReporter from construction until the predicate
 * first reads true or its owner calls removeReporter. Its own report listener stops the observer
 * as soon as fully drawn is reported. The init steps run in a fixed order: register, then check
 * once, then start observing. A predicate that is already true is therefore released before
 * observation ever starts.
 */
package reporting

import androidx.activity.FullyDrawnReporter
import androidx.compose.runtime.snapshots.SnapshotStateObserver

/**
 * Holds a report on [fullyDrawnReporter] until [predicate] is true. The predicate is read under
 * snapshot observation, so a change of any state it reads checks it again; once it is true, or
 * once fully drawn has been reported by others, the observation stops.
 */
internal class ReportDrawnComposition(
    private val fullyDrawnReporter: FullyDrawnReporter,
    private val predicate: () -> Boolean,
) : () -> Unit {

    // Notifications run at once, on the thread that applied the snapshot.
    private val snapshotStateObserver = SnapshotStateObserver { command -> command() }

    // Called again by the observer whenever a state read by the predicate changes.
    private val checkReporter: (() -> Boolean) -> Unit = ::observeReporter

    init {
        fullyDrawnReporter.addReporter()
        fullyDrawnReporter.addOnReportDrawnListener(this)
        if (!fullyDrawnReporter.isFullyDrawnReported) {
            snapshotStateObserver.clear()
            // The first check runs at once. If it is already true, removeReporter stops the
            // observer before start is reached.
            observeReporter(predicate)
            // Checked again because the first read may have released the last reporter and caused
            // the report; start is then skipped.
            if (!fullyDrawnReporter.isFullyDrawnReported) {
                snapshotStateObserver.start()
            }
        }
    }

    /** Fully drawn was reported: nothing more to observe. */
    override fun invoke() {
        snapshotStateObserver.clear()
        snapshotStateObserver.stop()
    }

    /** Gives back this composition's report (if still held) and stops observing. */
    fun removeReporter() {
        snapshotStateObserver.clear(predicate)
        // The reporter count is lowered only while the report is still pending.
        if (!fullyDrawnReporter.isFullyDrawnReported) {
            fullyDrawnReporter.removeReporter()
        }
        invoke()
    }

    private fun observeReporter(predicate: () -> Boolean) {
        // The flag carries the result out of the observed block, so removal runs only after
        // observeReads has returned.
        var conditionSatisfied = false
        snapshotStateObserver.observeReads(predicate, checkReporter) {
            conditionSatisfied = predicate()
        }
        if (conditionSatisfied) {
            removeReporter()
        }
    }
}
