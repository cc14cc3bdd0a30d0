/*
 * Installed on the fragment component, so the component object can be cast to this interface and
 * used to fill a DailyTaskDialogFragment's fields.
 */
package task;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the task centre dialog,
 * DailyTaskDialogFragment.
 */
@OriginatingElement(topLevelClass = DailyTaskDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectDailyTaskDialogFragment(DailyTaskDialogFragment dailyTaskDialogFragment);
}
