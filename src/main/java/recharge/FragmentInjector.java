/*
 * Declares a fragment-component entry point with one injection method for each dialog fragment; a
 * component that implements it serves both.
 */
package recharge;

import taskprize.FirstRechargeTaskDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects FirstRechargeTaskDialogFragment and
 * GiftDetailDialogFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FirstRechargeTaskDialogFragment.class)
public interface FragmentInjector {
    void injectFirstRechargeTaskDialogFragment(FirstRechargeTaskDialogFragment firstRechargeTaskDialogFragment);

    /**
     * GiftDialogBase calls this one after casting itself to GiftDetailDialogFragment.
     */
    void injectGiftDetailDialogFragment(GiftDetailDialogFragment giftDetailDialogFragment);
}
