/*
 * Holds the default settings of an HTTP client in one object. Fields declared var can be
 * reassigned by callers, while val fields keep their defaults for the object's lifetime.
 */
package net.jalvovia

import app.bridge.TypedDelegate
import app.calendar.CertificateChainCleaner
import app.text.style.RouteDatabase
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import tls.DefaultHostnameVerifier

class HttpClientConfig {
    var dispatcher: Dispatcher = Dispatcher()

    val connectionPool = TypedDelegate(16)

    /**
     * Both interceptor lists start empty; the list references are fixed, but their contents can
     * change.
     */
    val interceptors: MutableList<Any> = mutableListOf()
    val networkInterceptors: MutableList<Any> = mutableListOf()

    val routeDatabase: RouteDatabase = RouteDatabase(13)

    val cookieJar: ClientHook = ClientHook.DEFAULT

    val hostResolver: ClientHook = ClientHook.SYSTEM

    var authenticator: Authenticator = Authenticator.NONE

    val proxyAuthenticator: NoAuthenticator = Authenticator.NONE

    val socketFactory: SocketFactory = SocketFactory.getDefault()

    /**
     * Stays null until assigned, and so does the trust manager below.
     */
    var sslSocketFactory: SSLSocketFactory? = null

    var trustManager: X509TrustManager? = null

    var hostnameVerifier: HostnameVerifier = DefaultHostnameVerifier

    val certificatePinner: CertificatePinner = CertificatePinner.DEFAULT

    var chainCleaner: CertificateChainCleaner? = null

    val retryOnConnectionFailure: Boolean = true

    var connectionSpecs: List<Any> = ConsAction.DEFAULT_SPECS

    val protocols: List<Any> = ConsAction.DEFAULT_PROTOCOLS

    /**
     * The connect, read and write timeouts all share the value 10,000.
     */
    val connectTimeout: Int = 10_000

    val readTimeout: Int = 10_000

    val writeTimeout: Int = 10_000

    val followRedirects: Boolean = true

    val followSslRedirects: Boolean = true

    /**
     * Starts at zero and is the only counter here that callers may change.
     */
    var retryCount: Int = 0
}
