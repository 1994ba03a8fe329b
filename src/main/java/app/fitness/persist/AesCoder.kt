/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, optionally wrapping
 * the ciphertext as Base64 text. Every operation creates a fresh Cipher with the same key and the
 * same IV bytes. Any failure is logged and turned into a null result.
 */
package app.fitness.persist

import android.util.Base64
import app.log.AppLogger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加解密算法
 */
class AesCoder(aesKey: ByteArray) {
    private val TAG = "AESCoder"

    private val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * Uses the URL-safe alphabet with no line breaks and no trailing padding. The same flags are
     * used to encode and to decode, so encryptToBase64 output feeds decryptBase64 directly.
     */
    private val BASE64_FLAGS = Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING

    private var keySpec: SecretKeySpec

    init {
        // A key of the wrong length only logs a warning here; the failure then surfaces in
        // cipher.init, which is caught and yields null.
        if (aesKey.size != 16) {
            AppLogger.logWarn(TAG, "aesKey is invalid")
        }
        keySpec = SecretKeySpec(aesKey, "AES")
    }

    /**
     * The key string is decoded with the URL-safe alphabet alone, not with BASE64_FLAGS.
     */
    constructor(aesKey: String) : this(Base64.decode(aesKey, Base64.URL_SAFE))

    fun decryptBase64(base64EncodeData: String): ByteArray? {
        try {
            val cipherData = Base64.decode(base64EncodeData, BASE64_FLAGS)
            return decrypt(cipherData)
        } catch (e: Exception) {
            AppLogger.logError(TAG, "decrypt", e)
        }
        return null
    }

    fun decrypt(cipherData: ByteArray): ByteArray? {

        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val iv = IvParameterSpec(getIv())
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)

            return cipher.doFinal(cipherData)
        } catch (e: Exception) {
            AppLogger.logError(TAG, "decrypt", e)
        }

        return null
    }

    fun encrypt(rawData: ByteArray): ByteArray? {
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val iv = IvParameterSpec(getIv())
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv)

            return cipher.doFinal(rawData)
        } catch (e: Exception) {
            AppLogger.logError(TAG, "encrypt", e)
        }

        return null
    }

    /**
     * 加密,并使用Base64转换字符串.
     *
     */
    fun encryptToBase64(rawData: ByteArray): String? {
        val cipherData = encrypt(rawData)
        if (cipherData != null) {
            return Base64.encodeToString(cipherData, BASE64_FLAGS)
        }
        return null
    }

    private fun getIv(): ByteArray {
        return "1234567887654321".toByteArray(Charsets.UTF_8)
    }

}
