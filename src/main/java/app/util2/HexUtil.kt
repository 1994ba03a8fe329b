/*
 * Converts byte arrays to uppercase hexadecimal text, either packed or with a comma after each
 * byte.
 */
package app.util2

object HexUtil {
    val EMPTY_BYTES = ByteArray(0)

    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        val result = StringBuilder()
        if (!isEmpty(bytes)) {
            val len = bytes!!.size
            for (i in 0 until len) {
                // For a negative Byte, %02X prints the unsigned value, so -1 becomes "FF".
                result.append(String.format("%02X", bytes[i]))
            }
        }

        return result.toString()
    }

    @JvmStatic
    fun toFormattedHexString(bytes: ByteArray, formatted:Boolean=true): String {
        // Each byte gets a trailing comma, including the last, so {0x0A, 0xFF} gives "0A,FF,".
        val chars = CharArray(bytes.size * if (formatted) 3 else 2)
        var i = 0
        for (b in bytes) {
            // Masking turns a signed byte such as -1 into 255 before it is split into its high and
            // low nibbles.
            val v = b.toInt() and 0xFF
            chars[i++] = "0123456789ABCDEF"[v ushr 4]
            chars[i++] = "0123456789ABCDEF"[v and 0xF]
            if (formatted) {
                chars[i++] = ','
            }
        }
        return String(chars)
    }

    @JvmStatic
    fun isEmpty(bytes: ByteArray?): Boolean {
        return bytes == null || bytes.isEmpty()
    }

    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
}
