/*
 * Declares the method the fragment component implements to fill GiftRollerPrizeDialog's injected
 * fields. RollerBaseDialog.injectOnce casts its component to this interface and calls the method.
 */
package app.roller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the fragment component inject GiftRollerPrizeDialog (the wheel's
 * prize detail).
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GiftRollerPrizeDialog.class)
public interface FragmentInjector {
    void injectRollerPrizeDetailDialogFragment(GiftRollerPrizeDialog dialog);
}
