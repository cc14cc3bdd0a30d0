package task;

/**
 * The fragment component's TaskPrizeFragment (task.FragmentEntryPoint), a task page over
 * app.base.BaseFragment into which the component injects nothing. Nothing in the tree extends it.
 */
public abstract class TaskPrizeFragment extends app.base.BaseFragment {
}
