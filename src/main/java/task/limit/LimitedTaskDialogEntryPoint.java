package task.limit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link LimitedTaskPrizeDialogFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LimitedTaskPrizeDialogFragment.class)
public interface LimitedTaskDialogEntryPoint {

    /**
     * Injects the fields of a LimitedTaskPrizeDialogFragment from the fragment component.
     */
    void injectDialog(LimitedTaskPrizeDialogFragment dialog);
}
