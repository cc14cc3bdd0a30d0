/*
 * Declares the hook that injects TaskListFragment's dependencies from the fragment-level component
 * it is installed in.
 */
package task;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TaskListFragment.class)
public interface TaskEntryPoint {
    void inject(TaskListFragment taskListFragment);
}
