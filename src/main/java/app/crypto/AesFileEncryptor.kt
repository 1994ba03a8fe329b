package app.crypto

import app.fitness.persist.AesCoder
import java.io.File

/**
 * Writes an AES copy of a whole file; the key is the 16 characters of [key] as UTF-8.
 */
object AesFileEncryptor {

    fun encryptFile(srcFilePath: String, dstFilePath: String, key: String): Boolean {
        val encrypted = AesCoder(key.toByteArray(Charsets.UTF_8)).encrypt(File(srcFilePath).readBytes())
            ?: return false
        File(dstFilePath).writeBytes(encrypted)
        return true
    }
}
