/*
 * Both key methods decode a Base64 key into a KeyFactory spec and pass it to doFinal, which splits
 * the data into blocks sized from the key's modulus and concatenates each block's cipher output.
 * encryptByPrivateKey and decryptByPublicKey form a pair, and every failure surfaces as a thrown
 * exception.
 */
package app.core2;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 padding; keys are Base64 text (PKCS#8 private, X.509 public). Data longer than
 * one RSA block is handled block by block.
 */
public class RsaUtils {

    public static final String KEY_ALGORITHM = "RSA";
    public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    public static final int PADDING_SIZE = 11;

    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        Key key = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        return doFinal(key, Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        Key key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
        return doFinal(key, Cipher.DECRYPT_MODE, data);
    }

    /**
     * Runs the cipher over data in blocks: the key size less the padding when encrypting, the key
     * size when decrypting.
     */
    public static byte[] doFinal(Key key, int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(mode, key);
        // Rounds the modulus bit length up to whole bytes: a 2048-bit key gives 256.
        int keySize = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        // With 256-byte blocks, encryption takes 245 plain bytes per block. 500 bytes become
        // chunks of 245, 245 and 10, giving 768 encrypted bytes, which decryption then reads back
        // 256 at a time.
        int blockSize = mode == Cipher.ENCRYPT_MODE ? keySize - PADDING_SIZE : keySize;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            int length = Math.min(blockSize, data.length - offset);
            out.write(cipher.doFinal(data, offset, length));
        }
        return out.toByteArray();
    }
}
