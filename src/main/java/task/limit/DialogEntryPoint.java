package task.limit;

import task.ActivityTabFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link ActivityTabFragment} (the task centre dialog).
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ActivityTabFragment.class)
public interface DialogEntryPoint {

    /**
     * Injects the fields of an ActivityTabFragment from the fragment component.
     */
    void injectDialog(ActivityTabFragment dialog);
}
