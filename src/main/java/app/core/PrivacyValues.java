package app.core;

/**
 * Profile values that a user may keep private. A value that is not set (0 or less) shows as
 * "保密".
 */
public final class PrivacyValues {
    public static final String HIDDEN = "保密";

    private PrivacyValues() {
    }

    public static String toDisplayString(int value) {
        return value > 0 ? String.valueOf(value) : HIDDEN;
    }
}
