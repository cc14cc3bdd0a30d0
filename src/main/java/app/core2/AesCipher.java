/*
 * Encrypts text in three steps: Base64-encode the plaintext, AES/CBC-encrypt that Base64 text with
 * a key padded to 16 characters, then Base64-encode the ciphertext. decryptText runs the same
 * steps in reverse order. padKey prepares the key for both directions, and aesCrypt does a single
 * AES pass whose direction comes from the mode passed in.
 */
package app.core2;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES与Base64组合的加解密工具
 */
public class AesCipher {
  //密钥补位用的字符串
  public static final String PAD_STRING = "0";
  // 密钥补齐的长度
  public static final int KEY_LENGTH = 16;

  /**
   * Right-pads k1 with PAD_STRING until it has KEY_LENGTH characters; a longer key is returned
   * unchanged, not cut. For example, "abc" with 16 and "0" gives "abc" plus thirteen "0"s. A key's
   * bytes must then be 16, 24 or 32 long, or cipher init throws InvalidKeyException. The
   * parameters hide the class constants that have the same names.
   */
  public static String padKey(String k1,int KEY_LENGTH,String PAD_STRING){
    int length = k1.length();
    if(length < KEY_LENGTH){
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(k1);
      for (int i = 0; i < KEY_LENGTH - length; i++) {
        stringBuilder.append(PAD_STRING);
      }
      k1 = stringBuilder.toString();
    }
    return k1;
}
  /**
   * 三次加密+编码
   *
   * @param key       密钥
   * @param plainText 明文
   */
  public static String encryptText(String key, String plainText) throws Exception {
    // Step one turns the plaintext into single-line Base64 text. The AES step then encrypts those
    // Base64 bytes, not the raw plaintext.
    String base64_1 = Base64Util.encodeToString(plainText.getBytes(), Base64.NO_WRAP);
  // 第一次base64算法加密
    byte[] data_as = base64_1.getBytes(StandardCharsets.UTF_8);
    // 第一次AES算法加密
    byte[] data_as2 = aesCrypt(padKey(key,KEY_LENGTH,PAD_STRING).getBytes(),data_as, Cipher.ENCRYPT_MODE);
    //第二次base64算法加密
    byte[] data_asb64 = Base64Util.encode(data_as2, Base64.NO_WRAP);
    return new String(data_asb64, Charset.defaultCharset());
  }

  /**
   * 三次解密+解码
   *
   * @param key        密钥
   * @param cipherText 密文
   * @return 原文
   */
  public static String decryptText(String key, String cipherText) throws Exception {
    //第一次Base64算法解密
    byte[] data_asb64 = Base64Util.decode(cipherText.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
    // 第二次AES算法解密
    byte[] data_as2nb64 = aesCrypt(padKey(key,KEY_LENGTH,PAD_STRING).getBytes(), data_asb64, Cipher.DECRYPT_MODE);
    //第三次base算法解密
    byte[] data_as = Base64Util.decode(data_as2nb64, Base64.NO_WRAP);
    return new String(data_as, StandardCharsets.UTF_8);
  }

  /**
   * AES算法加密解密
   *
   * @param key      密钥
   * @param data     byte[] data
   * @param cryptWay Cipher.ENCRYPT_MODE Cipher.DECRYPT_MODE
   * @return byte[]
   * @throws NoSuchAlgorithmException           NoSuchAlgorithmException
   * @throws NoSuchPaddingException             NoSuchPaddingException
   * @throws InvalidKeyException                InvalidKeyException
   * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
   * @throws IllegalBlockSizeException          IllegalBlockSizeException
   * @throws BadPaddingException                BadPaddingException
   */
  public static byte[] aesCrypt(byte[] key, byte[] data, int cryptWay)
      throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
      InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
    // Each call creates a new Cipher, so calls share nothing. The mode sets the direction.
    // Decryption only recovers the data when the same key and IV are used as for encryption. The
    // IV length comes from the block size, which is 16 bytes for AES.
    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // 使用全零的IV
    cipher.init(cryptWay, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
    return cipher.doFinal(data);
  }
}
