/*
 * Hilt entry point installed in the activity component; BaseAccountActivity casts its component to
 * this type and calls the single method to inject an AccountManagerActivity.
 */
package account;

import com.welvidor.natives.ivp.account.AccountManagerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(topLevelClass = AccountManagerActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface AccountManagerActivityInjector {
    void injectAccountManagerActivity(AccountManagerActivity accountManagerActivity);
}
