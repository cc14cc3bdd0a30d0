package zaltatra;

import newer.Newer7dayPrizeDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the 7-day event's prize dialog.
 */
@OriginatingElement(topLevelClass = Newer7dayPrizeDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  void injectZaltatraPrizeDialogFragment(Newer7dayPrizeDialogFragment newer7dayPrizeDialogFragment);
}
