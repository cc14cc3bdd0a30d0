/*
 * Lets code holding the fragment component cast it to this interface and pass a TaskPrizeFragment
 * to be filled.
 */
package task;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects TaskPrizeFragment.
 */
@OriginatingElement(topLevelClass = TaskPrizeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  void injectTaskPrizeFragment(TaskPrizeFragment taskPrizeFragment);
}
