/*
 * Same check as AccountValidator.isValidPhone: "13800000000" passes, while "12800000000" fails on
 * its second digit.
 */
package app.core2;

/**
 * Mobile number check of the bind-mobile page.
 */
public final class PhoneNumberValidator {
    private PhoneNumberValidator() {
    }

    public static boolean isValid(String mobileNo) {
        return AccountValidator.isValidPhone(mobileNo);
    }
}
