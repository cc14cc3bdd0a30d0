package task

/** A task list adapter that starts empty, under the names the task pages pass. */
fun DailyTaskAdapter(
    targetId: String,
    onTaskClick: (Int) -> Unit,
    onGoClick: () -> Unit,
): DailyTaskAdapter = DailyTaskAdapter(targetId, ArrayList<TaskUIModel>(), onTaskClick, onGoClick)
