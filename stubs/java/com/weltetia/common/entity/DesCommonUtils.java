/**
 * Stand-in for the host library's 3DES helper: DESede/ECB/PKCS5Padding over UTF-8 text, Base64
 * ciphertext. The key is the first 24 bytes of the key text; {@link #key} is this stand-in's own
 * shared key.
 */
package com.weltetia.common.entity;

import java.nio.charset.Charset;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class DesCommonUtils {

    public static final String key = "SettlementStandInKey0123";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encryptThreeDESECB(String text, String keyText) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, keyText).doFinal(text.getBytes(UTF8)));
    }

    public static String decryptThreeDESECB(String text, String keyText) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, keyText).doFinal(Base64.getDecoder().decode(text)), UTF8);
    }

    private static Cipher cipher(int mode, String keyText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(keyText.getBytes(UTF8))));
        return cipher;
    }
}
