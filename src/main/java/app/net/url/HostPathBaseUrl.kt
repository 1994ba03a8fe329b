/*
 * A BaseUrlSource with a fixed host and path, built from a BaseUrl annotation.
 */
package app.net.url

class HostPathBaseUrl(
    override val host: String, override val path: String): BaseUrlSource()
