/*
 * Blank checks and middle masking for strings, with Java static access for the blank checks.
 */
package app.util2

object StringUtil {
    @JvmStatic
    fun isBlank(cs: CharSequence?): Boolean {
        if (cs == null || cs.isEmpty()) {
            return true
        }
        // The loop returns false at the first non-whitespace character.
        repeat(cs.length) {
            if (!Character.isWhitespace(cs[it])) {
                return false
            }
        }
        return true
    }

    fun String?.maskMiddle(): String? {
        return if (this != null && this.length >= 4) {
            val begin = this.substring(0, 2)
            val end = this.substring(this.length - 2)
            // For example, "abcdef" becomes "ab**ef". Null input or fewer than four characters is
            // returned unchanged.
            begin + "*".repeat(this.length - 4) + end
        } else {
            this
        }
    }

    @JvmStatic
    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }
}
