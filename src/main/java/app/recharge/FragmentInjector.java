/*
 * Declares the method the fragment component implements to fill RechargeDialogFragment's injected
 * fields. The component is cast to this interface and the method is called with the dialog.
 */
package app.recharge;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects the coin recharge dialog
 * (RechargeDialogFragment, which the component names SocialRechargeDialogFragment).
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RechargeDialogFragment.class)
public interface FragmentInjector {
    void injectSocialRechargeDialogFragment(RechargeDialogFragment rechargeDialogFragment);
}
