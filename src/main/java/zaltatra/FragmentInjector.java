/*
 * Hilt entry point in the fragment component; ZaltaTraDialogBase.injectOnce casts its generated
 * component to this interface and calls the method once to fill ZaltaTraDialog's fields.
 */
package zaltatra;

import zaltatra.ZaltaTraDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects ZaltaTraDialog.
 */
@OriginatingElement(topLevelClass = ZaltaTraDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectZaltatraActivityDialogFragment(ZaltaTraDialog zaltaTraDialog);
}
