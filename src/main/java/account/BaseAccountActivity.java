/*
 * Base activity that asks Hilt to inject AccountManagerActivity fields once a context is
 * available, by casting itself to a component holder and calling the entry point in
 * AccountManagerActivityInjector.
 */
package account;

import android.content.Context;

import com.welvidor.natives.ivp.account.AccountManagerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import login.thirdparty.ThirdPartyLoginSupportActivity;

public abstract class BaseAccountActivity extends ThirdPartyLoginSupportActivity {
    public boolean injected2 = false;

    /**
     * Registering in the constructor puts the listener in place before onCreate dispatches
     * context-available callbacks, so injection precedes subclass onCreate code.
     */
    public BaseAccountActivity() {
        setupInjector();
    }

    @Override
    public void inject() {
        // The flag makes inject run once, even if it is also called directly; the cast after it
        // fails unless this instance is an AccountManagerActivity and a component holder.
        if (this.injected2) {
            return;
        }
        this.injected2 = true;
        ((AccountManagerActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountManagerActivity((AccountManagerActivity) UnsafeCasts.unsafeCast(this));
    }

    private void setupInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseAccountActivity.this.inject();
            }
        });
    }
}
