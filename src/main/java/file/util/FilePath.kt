package file.util

import java.io.File

/**
 * Returns the length of the path "root" part, zero if path is relative.
 */
internal val String.rootLength: Int
    get() {
        // Examples with a backslash separator: "\a" gives 1, "\\srv\share\x" gives 12, "C:\x"
        // gives 3, "C:foo" gives 5, and "a\b" gives 0.
        val firstSeparatorIndex = indexOf(File.separatorChar, 0)
        if (firstSeparatorIndex == 0) {
            // Check if UNC path, return first two parts as root
            if (length > 1 && this[1] == File.separatorChar) {
                val nextSeparatorIndex = indexOf(File.separatorChar, 2)
                if (nextSeparatorIndex >= 0) {
                    val nextNextSeparatorIndex = indexOf(File.separatorChar, nextSeparatorIndex + 1)
                    if (nextNextSeparatorIndex >= 0)
                        return nextNextSeparatorIndex + 1;
                    // A UNC server and share with no separator after the share make the whole
                    // string the root.
                    return this.length
                }
            }
            // A lone leading separator, or a doubled one with no server part following, gives a
            // root of just that one character.
            return 1
        }
        if (firstSeparatorIndex > 0 && this[firstSeparatorIndex - 1] == ':')
            return firstSeparatorIndex + 1

        // special case: on Windows, `C:foo\bar` is a valid file path != root + relative
        if (firstSeparatorIndex == -1 && contains(':'))
            return length
        return 0
    }

/**
 * Checks whether a path string is absolute or not.
 *
 * An absolute path starts with root.
 */
internal val File.isRooted: Boolean
    get() = path.rootLength > 0
