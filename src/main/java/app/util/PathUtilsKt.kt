/*
 * Joins two path parts with a slash and collapses repeated separators.
 */
package app.util

public fun String.joinPaths(path: String?): String {
    val regex = Regex("([^:/])/{2,}")
    // Example: "a/".joinPaths("b") builds "a//b/" and returns "a/b/". The [^:/] guard keeps a "//"
    // that follows a colon, and the result always ends in a slash.
    return regex.replace("$this/${path ?: ""}/", "$1/")
}
