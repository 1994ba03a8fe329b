package app.net.url

/**
 * Where an API's base URL comes from: a host and a path kept apart, so a new domain can replace
 * only the host.
 */
abstract class BaseUrlSource {
    abstract val host: String
    abstract val path: String
}
