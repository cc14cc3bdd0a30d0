package app.roller;

import app.roller.GiftRollerPrizeDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects GiftRollerPrizeDialog.
 */
@OriginatingElement(topLevelClass = GiftRollerPrizeDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectRollerPrizeDetailDialogFragment(GiftRollerPrizeDialog giftRollerPrizeDialog);
}
