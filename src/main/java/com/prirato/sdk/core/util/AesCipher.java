package com.prirato.sdk.core.util;

import android.util.Base64;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encryptToBase64(String str, String hexKey, String hexIv) {

        try {

            byte[] keyBytes = ConfigManager.hexToBytes(hexKey);
            byte[] ivBytes = ConfigManager.hexToBytes(hexIv);

            Cipher cipher = Cipher.getInstance(TextHelper.normalize(""));
            cipher.getBlockSize();

            byte[] plainTextBytes = str.getBytes();

            SecretKeySpec keyspec = new SecretKeySpec(keyBytes, TextHelper.normalize(""));
            IvParameterSpec ivspec = new IvParameterSpec(ivBytes);

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(plainTextBytes);
            String encryptedDocEntry = Base64.encodeToString(encrypted, Base64.URL_SAFE);

            return encryptedDocEntry;

        } catch (Exception | java.lang.Error e) {
            TaggedLogger.error(
                    TextHelper.normalize(""),
                    TextHelper.normalize("") + e);
        }
        return null;
    }

    public static byte[] encryptBytes(byte[] data, String hexKey, String hexIv) {
        try {

            byte[] keyBytes = ConfigManager.hexToBytes(hexKey);
            byte[] ivBytes = ConfigManager.hexToBytes(hexIv);

            Cipher cipher = Cipher.getInstance(TextHelper.normalize(""));
            cipher.getBlockSize();

            SecretKeySpec keyspec = new SecretKeySpec(keyBytes, TextHelper.normalize(""));
            IvParameterSpec ivspec = new IvParameterSpec(ivBytes);

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            return cipher.doFinal(data);
        } catch (Exception | Error e) {
            TaggedLogger.error(
                    TextHelper.normalize(""),
                    TextHelper.normalize("") + e);
        }
        return null;
    }

    public static InputStream decryptStream(InputStream is, String hexKey, String hexIv) {

        try {

            byte[] keyBytes = ConfigManager.hexToBytes(hexKey);
            byte[] ivBytes = ConfigManager.hexToBytes(hexIv);

            Cipher cipher = Cipher.getInstance(TextHelper.normalize(""));

            SecretKeySpec keyspec = new SecretKeySpec(keyBytes, TextHelper.normalize(""));
            IvParameterSpec ivspec = new IvParameterSpec(ivBytes);

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            // read the whole stream before decrypting it in one pass
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len = 0;
            while (-1 != (len = is.read(buff))) {
                bos.write(buff, 0, len);
            }

            return new ByteArrayInputStream(cipher.doFinal(bos.toByteArray()));

        } catch (Exception e) {
            TaggedLogger.error(
                    TextHelper.normalize(""),
                    TextHelper.normalize("") + e);
        }

        return null;

    }

}
