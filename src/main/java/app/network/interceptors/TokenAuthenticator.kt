package app.network.interceptors

import android.content.Context
import android.content.Intent
import android.util.Log
import app.auth2.AuthRepository
import app.result.Success
import app.user.info.UserMainInfoSaver
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import veldetra.app.domain.model.login.toUserMainInfoModel

class TokenAuthenticator constructor(
    private val tokenStore: Provider<AuthRepository>,
    private val context: Context,
    private val sessionProvider: UserMainInfoSaver
) : Authenticator {
    /**
     * On a 401 the token is refreshed once (/refresh_token): the new user is saved and the request
     * is sent again with the new token. When the refresh fails the session is over: MainActivity's
     * receiver hears "com.veldetra.app.AuthenticateBroadcast" and null hands the 401 to the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val url = response.request.url.toString()
        Log.d("AuthenticationTag", url)
        // A 401 for the request already sent again with the refreshed token goes to the caller.
        if (response.priorResponse?.code == 401) return null
        // Substring match on the whole URL: OTP, login and token-refresh requests skip the
        // blocking IO hop.
        if (!url.contains("send_otp") && !url.contains("verify_otp") && !url.contains("login") &&
            !url.contains("refresh_token")
        ) {
            return runBlocking(EmptyCoroutineContext) {
                withContext(Dispatchers.IO) {
                    val refreshed = tokenStore.get().refreshToken()
                    val user = (refreshed as? Success)?.data?.takeIf { it.result }?.user
                    if (user == null || user.token.isBlank()) {
                        context.sendBroadcast(
                            Intent("com.veldetra.app.AuthenticateBroadcast").setPackage(context.packageName)
                        )
                        null as Request?
                    } else {
                        sessionProvider.saveUser(user.toUserMainInfoModel())
                        response.request.newBuilder()
                            .header("auth", user.token)
                            .header("Cookie", "PHPSESSID=" + user.token)
                            .build()
                    }
                }
            }
        }
        return null
    }
}
