/*
 * Forwards to AccountValidator.isValidPhone, so null is false and the second digit must be 3 to 9.
 */
package app.core2;

/**
 * Tells whether a text is a mobile number (11 digits starting with 1).
 */
public final class PhoneNumberChecker {
    private PhoneNumberChecker() {
    }

    public static boolean isPhoneNumber(String text) {
        return AccountValidator.isValidPhone(text);
    }
}
