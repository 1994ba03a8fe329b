/*
 * Holds the values copied from one SecretApi annotation; ApiFactory stores one per URL key. The
 * overrides make instances with equal field values match in map comparisons.
 */
package app.net.url

data class SecretData(
    val encryptResponse: Boolean,
    val pathPrefix: String,
    val filterSignatureKeys: Array<String>,
    val sid: String,
    val loginPolicy: Int,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SecretData
        if (encryptResponse != other.encryptResponse) return false
        if (pathPrefix != other.pathPrefix) return false
        if (!filterSignatureKeys.contentEquals(other.filterSignatureKeys)) return false
        if (sid != other.sid) return false
        return loginPolicy == other.loginPolicy
    }

    /**
     * Combines the fields with multiplier 31 and hashes the array by content, so instances that
     * are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = encryptResponse.hashCode()
        result = 31 * result + pathPrefix.hashCode()
        result = 31 * result + filterSignatureKeys.contentHashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + loginPolicy
        return result
    }
}
