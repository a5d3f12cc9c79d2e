/*
 * Forwards every client check, server check and issuer query unchanged to the platform's default
 * X509 trust manager.
 */
package network

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** The app's TLS trust: the platform's own trusted certificate authorities. */
class AppTrustManager : X509TrustManager {
    /**
     * A null KeyStore makes the factory load the system's default trust store. If no
     * X509TrustManager comes back, first throws NoSuchElementException and construction fails.
     */
    private val platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        platform.checkClientTrusted(chain, authType)

    /**
     * Throws CertificateException when the chain does not lead to a trusted authority.
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
        platform.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
