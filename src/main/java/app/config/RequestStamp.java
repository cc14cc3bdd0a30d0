/*
 * Builds stamps that are 20 characters long: a 17-digit timestamp plus a three-digit random
 * suffix.
 */
package app.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Request stamps in the server's form: yyyyMMddHHmmssSSS followed by three random digits
 * (e.g. 20191023100412440281).
 */
public final class RequestStamp {
    private RequestStamp() {
    }

    public static String generate() {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        // The random part runs from 0 to 999 and is zero-padded, so 7 becomes "007".
        return time + String.format(Locale.US, "%03d", ThreadLocalRandom.current().nextInt(1000));
    }
}
