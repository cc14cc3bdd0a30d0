/*
 * Forwards to AccountValidator.isValidPhone, so text with a country code or spaces fails.
 */
package app.core2;

/**
 * Mobile number check of the phone login page.
 */
public final class PhoneUtil {
    private PhoneUtil() {
    }

    public static boolean isValidPhone(String phone) {
        return AccountValidator.isValidPhone(phone);
    }
}
