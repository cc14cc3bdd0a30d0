/*
 * Two anchored patterns, each checked against the whole string; a null account is rejected before
 * matching.
 */
package app.core2;

import java.util.regex.Pattern;

/**
 * Checks the account typed on the login pages: a mainland mobile number or an email address.
 */
public final class AccountValidator {
    /** 11 digits, starting with 1 and a second digit from 3 to 9. */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private AccountValidator() {
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }
}
