/*
 * Applies RSA through RsaUtils with fixed keys: encrypt uses PRIVATE_KEY and decrypt uses
 * PUBLIC_KEY.
 */
package app.core2;

public class RsaCrypto extends RsaUtils {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDXt3X14tUvx0fEW4NhlGN0gsRbRgfyfOzmIT+8XF022In5sTToO5xYXYI/drJMUIArJyrB3Opw5d+8elLGL6wscuZYnKt8v34DDBpnUkPdkTsiiroOqd+iIiLeaOiA9GM7ztx/OWc6MGmvgQN1I5J/UYz0qTtY8z5DmcHxy6IjiwIDAQAB";
    public static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    public static byte[] encrypt(byte[] data) {
        try {
            return RsaUtils.encryptByPrivateKey(data, PRIVATE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public static byte[] decrypt(byte[] data) {
        try {
            return RsaUtils.decryptByPublicKey(data, PUBLIC_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
