/*
 * Singleton that tracks whether the user is logged in, kept both as LiveData for observers and as
 * a plain boolean. setLoggedIn writes both. isLoggedIn reads the boolean, while isLoggedOut reads
 * the LiveData value, so the two answers agree only while every change goes through setLoggedIn.
 */
package app.ivp;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

@StabilityInferred(parameters = 0)
@Singleton
public final class LoginStateManager {
    public static final int $stable = 8;
    @NotNull
    public MutableLiveData<Boolean> loginStateSource;
    @NotNull
    public final LiveData<Boolean> loginState;
    public boolean loggedIn;

    @Inject
    public LoginStateManager() {
        // The source starts at FALSE, so loggedIn also starts false; the null check on the next
        // lines handles a missing value the same way.
        this.loginStateSource = new MutableLiveData<>(Boolean.FALSE);
        this.loginState = this.loginStateSource;
        Boolean value = this.loginState.getValue();
        this.loggedIn = value != null ? value.booleanValue() : false;
    }

    /**
     * The LiveData is set before the field. MutableLiveData.setValue must be called on the main
     * thread.
     */
    public final void setLoggedIn(boolean loggedIn) {
        this.loginStateSource.setValue(loggedIn);
        this.loggedIn = loggedIn;
    }

    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    public final boolean isLoggedOut() {
        Boolean value = this.loginStateSource.getValue();
        // A null value counts as logged out.
        return !(value != null ? value.booleanValue() : false);
    }

    @NotNull
    public final LiveData<Boolean> getLoginState() {
        return this.loginState;
    }
}
