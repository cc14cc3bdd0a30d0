package task.limit;

import task.DailyTaskDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link DailyTaskDialogFragment} (the task centre dialog).
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DailyTaskDialogFragment.class)
public interface DialogEntryPoint {

    /**
     * Injects the fields of a DailyTaskDialogFragment from the fragment component.
     */
    void injectDailyTaskDialogFragment(DailyTaskDialogFragment dialog);
}
