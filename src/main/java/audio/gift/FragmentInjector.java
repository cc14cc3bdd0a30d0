/*
 * Entry point interface in the fragment component; code holding that component casts it to this
 * type to fill CallGiftDialog's fields.
 */
package audio.gift;

import audio.gift.CallGiftDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects CallGiftDialog.
 */
@OriginatingElement(topLevelClass = CallGiftDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectCallGiftDialogFragment(CallGiftDialog callGiftDialog);
}
