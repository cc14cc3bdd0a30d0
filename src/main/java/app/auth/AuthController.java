/*
 * A thin facade over LoginStateManager and UserSession. isAuthenticated, isRestricted and
 * isAuthPassed all return the same isLoggedIn flag, and getAuthenticatedState exposes that flag as
 * LiveData. The user id comes from the static UserSession, not from the state manager. The two
 * static checks pass account text to AccountValidator.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import app.core2.AccountValidator;
import app.ivp.LoginStateManager;
import app.ivp.UserSession;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in session's authentication state as the screens read it: the user's id and the
 * authenticated flag that LoginStateManager keeps (set at sign-in from the server's answer), which
 * also marks the account as restricted. Also checks the account text typed at sign-in.
 */
@Singleton
public final class AuthController {
    private final LoginStateManager loginStateManager;

    @Inject
    public AuthController(LoginStateManager loginStateManager) {
        this.loginStateManager = loginStateManager;
    }

    /** With a state manager of its own (not shared with the rest of the app). */
    public AuthController() {
        this(new LoginStateManager());
    }

    /** The signed-in user's id. */
    public int getUserId() {
        // Read from the static session, so it does not depend on which LoginStateManager this
        // instance holds.
        return UserSession.getUid();
    }

    public boolean isAuthenticated() {
        return loginStateManager.isLoggedIn();
    }

    /** The authenticated flag as LiveData; screens observe it. */
    public LiveData<Boolean> getAuthenticatedState() {
        return loginStateManager.getLoginState();
    }

    /** An authenticated account is kept out of the pop-up dialogs and greetings. */
    public boolean isRestricted() {
        // Returns the same flag as isAuthenticated.
        return loginStateManager.isLoggedIn();
    }

    /**
     * Returns the same flag as isAuthenticated.
     */
    public boolean isAuthPassed() {
        return loginStateManager.isLoggedIn();
    }

    public static boolean isEmailFormat(String account) {
        return AccountValidator.isValidEmail(account);
    }

    public static boolean isPhoneNumber(String account) {
        return AccountValidator.isValidPhone(account);
    }
}
