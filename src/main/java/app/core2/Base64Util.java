/*
 * A thin pass-through to android.util.Base64; only the one-argument encode picks its flags itself.
 */
package app.core2;

import android.util.Base64;

/**
 * Base64 encoding and decoding of byte arrays, with android.util.Base64 flags.
 */
public class Base64Util {

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    /**
     * Encodes on one line, without line breaks (Base64.NO_WRAP).
     */
    public static byte[] encode(byte[] data) {
        // With Base64.DEFAULT the output would break lines every 76 characters.
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data, int flags) {
        // Malformed input throws IllegalArgumentException from android.util.Base64.
        return Base64.decode(data, flags);
    }
}
