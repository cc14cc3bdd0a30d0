/*
 * Hex-encodes an MD5 digest by hand with a lookup table, always giving 32 characters for the
 * 16-byte digest.
 */
package app.core2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs request values: the MD5 digest of the UTF-8 text as upper-case hex (callers lower-case
 * it where the header wants that).
 */
public final class Signer {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Signer() {
    }

    public static String sign(String raw) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(raw.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0F masks the sign the shift carries over: byte 0xAB is -85, shifts to
                // -6, masks to 10 and maps to 'A', while its low nibble maps to 'B'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
