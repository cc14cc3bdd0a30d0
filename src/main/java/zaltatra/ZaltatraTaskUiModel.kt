/*
 * Turns the server's task response into what the dialog shows, keeping the response's task list as
 * given.
 */
package zaltatra

import com.welvidor.ivp.core.api.model.ZaltatraTaskBean
import com.welvidor.ivp.core.api.model.ZaltatraTaskResponse

/**
 * The seven-day event as the dialog shows it: the time left (from the server's own clock) and the
 * days that have tasks so far.
 */
data class ZaltatraTaskUiModel(
    val remainTime: Long,
    val dayList: List<ZaltatraTaskBean>,
) {
    /**
     * For example, endTime 5000 and systemTime 3000 give 2000. A systemTime of 6000 gives -1000,
     * which is raised to 0.
     */
    companion object {
        /** The remaining time is endTime less the server's systemTime, never below zero. */
        fun fromTaskResponse(response: ZaltatraTaskResponse): ZaltatraTaskUiModel =
            ZaltatraTaskUiModel(
                remainTime = (response.endTime - response.systemTime).coerceAtLeast(0L),
                dayList = response.taskList,
            )
    }
}
