package file.util

import java.io.File

/**
 * Appends a relative path name [relative] to the path of this file.
 *
 * If [relative] is rooted, it is returned as is.
 * Otherwise a file is returned whose path is the path of the receiver followed by [relative],
 * with a separator inserted between them when needed.
 */
internal fun File.resolveFile(relative: File): File {
    // A rooted path replaces the base entirely.
    if (relative.isRooted) return relative

    val baseName: String = toString()

    return when {
        // A separator is added only when needed. With "/" as separator, "a" + "b" and "a/" + "b"
        // both give "a/b", and "" + "b" gives "b".
        baseName.isNotEmpty() && !baseName.endsWith(File.separatorChar) -> File(baseName + File.separatorChar + relative)
        else -> File(baseName + relative)
    }
}

/**
 * Returns the file extension or an empty string if the file has no extension.
 *
 * @return extension of this [File] or an empty string.
 */
internal val File.extension: String
    get() = name.substringAfterLast('.', "")

internal fun File.resolveString(relative: String): File = resolveFile(File(relative))
