/*
 * Builds, on first use and once per process, an X509 trust manager from the platform's default
 * trust store. It also builds a TLS socket factory from an SSLContext set up with that same
 * manager, so clients given both accept the same certificates.
 */
package app.net

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object Defaults {
    /**
     * TLS for the HTTP clients: the platform's default trust store.
     */
    object TLSConfig {
        private val x509TrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        private val socketFactory: SSLSocketFactory by lazy {
            SSLContext.getInstance("TLS").apply { init(null, arrayOf(x509TrustManager), null) }.socketFactory
        }

        fun trustManager(): X509TrustManager = x509TrustManager

        fun sslSocketFactory(): SSLSocketFactory = socketFactory
    }
}
