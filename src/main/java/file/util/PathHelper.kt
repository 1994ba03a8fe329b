/*
 * Declares an empty open class with no members, which subclasses can extend.
 */
package file.util

open class PathHelper
