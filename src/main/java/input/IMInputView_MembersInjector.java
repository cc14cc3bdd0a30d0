/*
 * Static setters for IMInputView's authController and userData fields, called one by one by the
 * component; there is no instance and no provider.
 */
package input;

import app.ivp.LoginStateManager;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.rongim.widget.input.IMInputView;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the chat input view's injected fields (the component's "login manager" is its
 * authController, its "data source" its userData).
 */
public final class IMInputView_MembersInjector {
    private IMInputView_MembersInjector() {
    }

    /**
     * Writes the field directly, so authController and userData must stay public.
     */
    @InjectedFieldSignature("com.welvidor.rongim.widget.input.IMInputView.authController")
    public static void injectLoginManager(IMInputView instance, LoginStateManager loginManager) {
        instance.authController = loginManager;
    }

    @InjectedFieldSignature("com.welvidor.rongim.widget.input.IMInputView.userData")
    public static void injectDataSource(IMInputView instance, UserInMemoryDatasource dataSource) {
        instance.userData = dataSource;
    }
}
