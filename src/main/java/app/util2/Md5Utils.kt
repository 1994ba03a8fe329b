/*
 * Hashes bytes or a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 * It returns an empty string when the MD5 algorithm is unavailable.
 */
package app.util2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils {
    // 计算字节数组的MD5，并且调用toHex转换为HEX编码
    @JvmStatic
    fun md5Hex(content: ByteArray): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(content)
            toHex(digest.digest()) ?: ""
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    // 将得到的字节流数组进行转码
    fun toHex(bytes: ByteArray?): String? {
        val ret = StringBuilder()
        if (bytes == null || bytes.isEmpty()) return null
        for (b in bytes) {
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            // Pads single-digit bytes so that each byte yields two characters: 0x0A gives "0a".
            if (hex.length < 2) {
                ret.append(0)
            }
            ret.append(hex)
        }
        return ret.toString()
    }

    @JvmStatic
    fun md5Text(content: String): String {
        // Kotlin's toByteArray encodes the string as UTF-8.
        return md5Hex(content.toByteArray())
    }
}
