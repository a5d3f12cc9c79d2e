package app.network.interceptors

import android.content.Context
import android.util.Log
import app.delivery.ui.LocationRepository
import app.user.info.UserMainInfoSaver
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.jalvovia.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator constructor(
    private val tokenStore: LocationRepository,
    private val context: Context,
    private val sessionProvider: UserMainInfoSaver
) : Authenticator {
    /**
     * Returns null on every path, so OkHttp gives up on the challenge and hands the 401 response
     * to the caller as is.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val url = response.request.url.toString()
        Log.d("AuthenticationTag", url)
        // Substring match on the whole URL: OTP, login and token-refresh requests skip the
        // blocking IO hop.
        if (!url.contains("send_otp") && !url.contains("verify_otp") && !url.contains("login") &&
            !url.contains("refresh_token")
        ) {
            return runBlocking(EmptyCoroutineContext) {
                withContext(Dispatchers.IO) {
                    null as Request?
                }
            }
        }
        return null
    }
}
