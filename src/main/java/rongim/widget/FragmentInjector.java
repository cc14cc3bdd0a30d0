/*
 * Installed in the fragment component, so that component can be cast to this interface. Calling
 * its one method with an IMFirstRechargeDialog fills that dialog's injected fields.
 */
package rongim.widget;

import imconversation.IMFirstRechargeDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the conversation's first-recharge
 * dialog.
 */
@OriginatingElement(topLevelClass = IMFirstRechargeDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectIMFirstRechargeDialog(IMFirstRechargeDialog iMFirstRechargeDialog);
}
