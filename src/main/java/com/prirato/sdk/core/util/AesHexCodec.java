package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import com.prirato.sdk.core.adcallbacks.TextHelper;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCodec {
    public static String decryptString(String str, String hexKey) {
        try {
            return new String(decryptBytes(pad16(str.getBytes()), hexToBytes(hexKey)));
        } catch (Exception e) {
            System.out.println(TextHelper.normalize("") + e);
            return null;
        }
    }

    public static byte[] decryptBytes(byte[] key, byte[] data) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, TextHelper.normalize(""));
        Cipher cipher = Cipher.getInstance(TextHelper.normalize(""));
        // zero IV of one block
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(data);
    }

    public static String encryptString(String str, String hexKey) {
        try {
            return bytesToHex(encryptBytes(pad16(str.getBytes()), hexKey.getBytes()));
        } catch (Exception e) {
            return null;
        }

    }

    public static byte[] encryptBytes(byte[] key, byte[] data) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, TextHelper.normalize(""));
        Cipher cipher = Cipher.getInstance(TextHelper.normalize(""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(data);
    }

    // builds a 16-byte key; input shorter than 16 bytes is copied and zero-padded, longer input cut to 16 bytes
    public static byte[] pad16(byte[] input) throws Exception {
        byte[] result = new byte[16];
        if (input == null) {
            throw new IllegalArgumentException(TextHelper.normalize(""));
        }
        if (input.length == 0) {
            throw new IllegalArgumentException(TextHelper.normalize(""));
        }
        if (input.length < 16) {
            for (int i = 0; i < 16; i++) {
                if (i < input.length) {
                    result[i] = input[i];
                } else {
                    result[i] = 0;
                }
            }
        } else {
            System.arraycopy(input, 0, result, 0, 16);
        }
        return result;
    }

    public static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[(str.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(str.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bArr) {
        if (bArr == null) {
            return "";
        }
        StringBuffer hexString = new StringBuffer(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            appendHexByte(hexString, bArr[i]);
        }
        return hexString.toString();
    }

    public static void appendHexByte(StringBuffer s, byte b) {
        s.append(TextHelper.normalize("").charAt((b >> 4) & 15)).append(TextHelper.normalize("").charAt(b & 15));
    }
}
