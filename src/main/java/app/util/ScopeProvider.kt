/*
 * Implementers supply a RequestConfig through the property named scope.
 */
package app.util

import app.net.RequestConfig

interface ScopeProvider {
    val scope: RequestConfig
}
