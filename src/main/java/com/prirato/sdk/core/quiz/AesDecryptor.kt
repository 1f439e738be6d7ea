/*
 * Decrypts a Base64-encoded ciphertext with a 16-character key and returns the UTF-8 plaintext, or
 * null when the key length is wrong or when decoding or decryption throws. The key spec is cached
 * after the first call, but the cipher is rebuilt on every call.
 */
package com.prirato.sdk.core.quiz

import android.util.Base64
import com.prirato.sdk.core.strings.StringLookup
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {
    private val transformation: String = StringLookup.lookup("")
    private var secretKey: SecretKeySpec? = null
    private var cipher: Cipher? = null
    fun decrypt(string: String?, key: String): String? {
        try {
            if (key.length != 16) {
                return null
            }
            val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
            // Only the first accepted key is kept, so a later call with a different 16-character
            // key still decrypts with the cached one.
            if (secretKey == null) {
                secretKey = SecretKeySpec(keyBytes, StringLookup.lookup(""))
            }
            cipher = Cipher.getInstance(transformation)
            cipher!!.init(Cipher.DECRYPT_MODE, secretKey)
            val secretBytes = Base64.decode(string, 0)
            try {
                val result = cipher!!.doFinal(secretBytes)
                return String(result, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
