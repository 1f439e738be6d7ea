/*
 * Symmetric encryption helpers built on javax.crypto. decrypt takes Base64 input whose leading 16
 * bytes are the IV and derives its key by digesting a password with a fixed salt through
 * hexDigest. encrypt takes a raw key string and an IV string directly. The algorithm, salt, digest
 * and charset names all come from StringCrypt, and failures are logged and end as a null result
 * instead of an exception.
 */
package com.prirato.sdk.core.device;

import android.util.Base64;

import com.prirato.sdk.core.crypt.StringCrypt;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    /**
     * In decrypt this one string is used both as the Cipher transformation and as the
     * SecretKeySpec algorithm name.
     */
    public final static String cipherAlgorithm = StringCrypt.decrypt("");
    public final static String keySalt = StringCrypt.decrypt("");

    // The first 16 bytes of the decoded content are the IV.
    public static String decrypt(String content, String password) throws Exception {
        String result = null;
        try {
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            // The key is the 32 ASCII hex characters returned by hexDigest, which is 32 bytes, not
            // the raw 16 digest bytes.
            byte[] passKeys = hexDigest(password, keySalt);

            SecretKeySpec secretKeySpec = new SecretKeySpec(passKeys, cipherAlgorithm);
            // Bytes 0 to 15 are the IV and the remaining data.length - 16 bytes are the
            // ciphertext. Input shorter than 16 bytes throws here and ends as null.
            IvParameterSpec ivSpec = new IvParameterSpec(data, 0, 16);
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            // trim removes leading and trailing characters up to a space, including zero bytes
            // such as the padding that encrypt adds.
            result = new String(cipher.doFinal(data, 16, data.length - 16), StringCrypt.decrypt("")).trim();

        } catch (Exception e) {
            TaggedLogger.error(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            e.printStackTrace();
        }

        return result;
    }

    // Zero-pads the content to a multiple of the cipher block size before encrypting.
    public static byte[] encrypt(byte[] content, String key, String ivs) {
        try {
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            byte[] result = new byte[content.length];
            int blockSize = cipher.getBlockSize();
            // For example, with a 16-byte block, 20 bytes of content give 20 % 16 = 4, so the
            // buffer grows by 12 to 32 bytes and the added tail stays zero.
            if ((result.length % blockSize) != 0) {
                result = new byte[result.length + (blockSize - (result.length % blockSize))];
            }
            System.arraycopy(content, 0, result, 0, content.length);

            // The IV bytes come from ivs in the platform default charset, while the key bytes use
            // a charset name from StringCrypt.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StringCrypt.decrypt("")), StringCrypt.decrypt("")), new IvParameterSpec(ivs.getBytes()));
            return cipher.doFinal(result);
        } catch (Exception | Error ex) {
            TaggedLogger.error(null, StringCrypt.decrypt("") + ex);
        }
        return null;

    }

    // Digests key and salt and returns the lowercase hex form of the first 16 digest bytes.
    public static byte[] hexDigest(String key, String ivs) {
        byte[] out = null;
        try {
            MessageDigest _MDInst = MessageDigest.getInstance(StringCrypt.decrypt(""));
            _MDInst.update(key.getBytes());
            _MDInst.update(ivs.getBytes());
            byte[] md = _MDInst.digest();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                for (int j = 0; j < 2; j++) {
                    // For j == 0 the unsigned shift brings the high nibble down, and the mask
                    // below keeps only four bits, so sign extension of negative bytes is removed.
                    // For example, byte 0xAB gives 0xA and then 0xB.
                    int k = j == 0 ? md[i] >>> 4 : md[i];
                    k = k & 0x0f;

                    if (k <= 9) {
                        k += '0';
                        sb.append((char) k);
                    } else {
                        // 'W' is 10 below 'a', so the values 10 to 15 map to 'a' to 'f'.
                        k += 'W';
                        sb.append((char) k);
                    }
                }
            }
            // Only the first 16 digest bytes are used, so the result is always 32 characters.
            out = sb.toString().getBytes();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return out;
    }

}
