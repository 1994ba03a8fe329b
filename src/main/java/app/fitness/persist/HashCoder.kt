/*
 * Produces a Base64 string of the SHA-1 digest of a string's UTF-8 bytes, with the caller choosing
 * the Base64 flags.
 */
package app.fitness.persist

import android.util.Base64
import app.log.AppLogger
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 哈希算法
 */
object HashCoder {

    fun hashToBase64(
        plain: String,
        base64Flags: Int
    ): String? {
        try {
            val bytes = plain.toByteArray(StandardCharsets.UTF_8)

            val hash = sha1(bytes)
            // An empty input string yields no digest, so the result is null rather than the hash
            // of zero bytes.
            if (hash == null) {
                AppLogger.logWarn(TAG, "hash4SHA1 failed")
                return null
            }

            return Base64.encodeToString(hash, base64Flags)
        } catch (e: UnsupportedEncodingException) {
            AppLogger.logError(TAG, "hash4SHA1", e)
            throw IllegalStateException("failed to SHA1")
        }

    }

    private fun sha1(plainBytes: ByteArray): ByteArray? {
        if (plainBytes.isEmpty()) {
            return null
        }
        try {
            return MessageDigest.getInstance("SHA1").digest(plainBytes)
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.logError(TAG, "hash4SHA1", e)
        }
        // Reached only when the SHA1 algorithm is unavailable; the error is logged and then thrown
        // as IllegalStateException.
        throw IllegalStateException("failed to SHA1")
    }

    private val TAG = "HashCoder"
}
