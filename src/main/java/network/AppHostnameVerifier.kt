/*
 * Hands every check to OkHostnameVerifier and returns its answer unchanged, so a name the
 * certificate does not cover yields false.
 */
package network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/** Checks that the server's certificate names the host, as OkHttp does by default. */
class AppHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        OkHostnameVerifier.verify(hostname, session)
}
