/*
 * Encrypts UTF-8 text with AES-128 in ECB mode with PKCS5 padding under a key fixed in the class.
 * It writes the ciphertext as lowercase hex, two characters per byte.
 */
package org.cocos2dx.javascript;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// 实名认证请求内容的加密：AES，结果为十六进制，可直接放进 URL
public class AES {
    private static final String KEY = "c0c0s2dxGameK3y!";

    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            StringBuilder hex = new StringBuilder();
            // Padding always adds 1 to 16 bytes. A 5-byte text gives one block, which is 32 hex
            // characters, and a 16-byte text gives two blocks, which is 64.
            for (byte b : cipher.doFinal(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
