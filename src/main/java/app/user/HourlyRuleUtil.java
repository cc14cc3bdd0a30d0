/*
 * Replaces a value below 1000 with either the current hour or 0, depending on the hour and a
 * threshold.
 */
package app.user;

public final class HourlyRuleUtil {

    public static int resolveHourlyValue(int value, int currentHour, int threshold) {
        // Values from 1000 up pass through unchanged; smaller ones become currentHour or 0
        if (value < 1000) {
            boolean inFirstRange = 12 <= currentHour && currentHour < 19;
            boolean inSecondRange = 19 <= currentHour && currentHour < 25;
            // The hour is kept for hours 12–18 whatever the threshold, for 19–24 when threshold is
            // at least 3, and above 24 when threshold is at least 6; any other hour, including all
            // below 12, gives 0. For example, value 5, hour 20, threshold 2 gives 0, while
            // threshold 3 gives 20.
            if (!inFirstRange && (!inSecondRange || threshold < 3) && (currentHour <= 24 || threshold < 6)) {
                value = 0;
            } else {
                value = currentHour;
            }
        }
        return value;
    }
}
