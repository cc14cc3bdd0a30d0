/*
 * Holds one integer constant, LOGIN_TYPE, fixed at 3.
 */
package account;

public final class AccountConstants {
    public static final int LOGIN_TYPE = 3;
}
