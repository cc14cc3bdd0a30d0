/*
 * Declares the method the Hilt fragment component implements to inject NewPelroTorDialogFragment.
 * HiltNewPelroTorDialogBase casts its generated component to this interface and calls this method
 * on attach, at most once per fragment instance.
 */
package dialogs.pelrotor;

import dialogs.pelrotor.NewPelroTorDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects NewPelroTorDialogFragment.
 */
@OriginatingElement(topLevelClass = NewPelroTorDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectNewPelroTorDialogFragment(NewPelroTorDialogFragment newPelroTorDialogFragment);
}
