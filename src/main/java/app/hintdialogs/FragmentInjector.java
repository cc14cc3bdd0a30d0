/*
 * Entry point on the fragment component; calling one of its methods fills the injected fields of
 * the couple level-up dialog or the call fee dialog fragment.
 */
package app.hintdialogs;

import callfee.CallFeeDialogFragment;
import couple.CoupleUpgradeDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the hint dialogs: the couple level-up
 * dialog and the call fee dialog.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectCoupleUpgradeDialog(CoupleUpgradeDialog coupleUpgradeDialog);

  void injectCallFeeDialogFragment(CallFeeDialogFragment callFeeDialogFragment);
}
