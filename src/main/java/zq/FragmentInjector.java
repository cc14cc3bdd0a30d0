/*
 * Hilt entry point in the fragment component for LimitedTaskPrizeDialogFragment. Casting the
 * generated component to this interface and calling its one method fills that fragment's injected
 * fields.
 */
package zq;

import taskprize.LimitedTaskPrizeDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment-component entry point of the limited task's prize dialog: the one inject method of the
 * component that no other entry point declares.
 */
@OriginatingElement(topLevelClass = LimitedTaskPrizeDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectLimitedTaskPrizeDialogFragment(LimitedTaskPrizeDialogFragment limitedTaskPrizeDialogFragment);
}
