/*
 * Models a task list's rows as a sealed set, so a when over them must cover both a header and a
 * task item. toTaskUIModels makes only task items: for three beans the first gets isFirst and the
 * third isLast, a single bean gets both, and an empty list gives no rows.
 */
package task

import com.welvidor.ivp.core.api.model.TaskBean
import reward.PrizeType

/**
 * One row of a task list: a section title or a task with the kind of prize it pays.
 */
sealed class TaskUIModel {

    data class TaskHeader(val title: String) : TaskUIModel()

    /** isFirst/isLast give the row its rounded top or bottom corners. */
    data class TaskItem(
        val bean: TaskBean,
        val prizeType: PrizeType,
        val isFirst: Boolean,
        val isLast: Boolean,
    ) : TaskUIModel() {
        /** The task pages also call the bean the task. */
        val task: TaskBean get() = bean
    }
}

/** Maps the server's tasks to task rows, in order, all paying [prizeType]. */
fun List<TaskBean>.toTaskUIModels(prizeType: PrizeType): List<TaskUIModel> =
    mapIndexed { index, bean ->
        TaskUIModel.TaskItem(bean, prizeType, index == 0, index == lastIndex)
    }
