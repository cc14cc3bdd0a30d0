/*
 * Hilt entry point installed in the fragment component, whose one method fills a
 * SocialGiftDialog's injected fields once the generated component is cast to this interface.
 */
package zaltatra;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the 7-day event's prize dialog.
 */
@OriginatingElement(topLevelClass = SocialGiftDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  void injectZaltatraPrizeDialogFragment(SocialGiftDialog socialGiftDialog);
}
