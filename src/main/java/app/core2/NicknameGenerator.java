/*
 * Builds a nickname from a fixed prefix and the last eight digits of the current epoch
 * milliseconds.
 */
package app.core2;

public class NicknameGenerator {
    public static String generateNickname() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        return "玩家" + timestamp.substring(timestamp.length() - 8);
    }
}
