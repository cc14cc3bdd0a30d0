/*
 * Entry point interface installed in the fragment component. Code holding that component casts it
 * to this type and injects either dialog through the method that takes its type.
 */
package app.vip;

import ui.privilege.PrivilegeListDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects the membership dialogs: the
 * purchase dialog (VipPurchaseDialog, which the component names MemberDialogFragment) and the
 * privilege details (PrivilegeListDialogFragment, which it names MemberPrivilegeDetailDialog).
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = VipPurchaseDialog.class)
public interface FragmentInjector {
    void injectMemberDialogFragment(VipPurchaseDialog memberDialogFragment);

    void injectMemberPrivilegeDetailDialog(PrivilegeListDialogFragment memberPrivilegeDetailDialog);
}
