package task.limit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link AwardDialogFragment}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AwardDialogFragment.class)
public interface LimitedTaskDialogEntryPoint {

    /**
     * Injects the fields of a AwardDialogFragment from the fragment component.
     */
    void injectDialog(AwardDialogFragment dialog);
}
