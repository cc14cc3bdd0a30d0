package task.limit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link RealCertStatusManager}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RealCertStatusManager.class)
public interface DialogEntryPoint {

    /**
     * Injects the fields of a RealCertStatusManager from the fragment component.
     */
    void injectDialog(RealCertStatusManager dialog);
}
