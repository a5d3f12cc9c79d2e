/*
 * Builds an OkHttp and Retrofit client pointed at StandIn's backend, keeping the signed-in user in
 * PrefsStore through UserInfoRepository. TokenAuthenticator reaches the AuthRepository through a
 * lambda, because that repository is built from this same Retrofit. signIn logs driver 1001 in
 * through it and stores the user, after which api() builds services that tests hand to
 * repositories.
 */
package veldetra.app.data

import app.auth2.AuthRepository
import app.login.userdata.UserInfoRepository
import app.network.interceptors.CurlLoggingInterceptor
import app.network.interceptors.TokenAuthenticator
import app.prefs2.PrefsStore
import app.result.Success
import app.testing.StandIn
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import interceptors.NetworkInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.AppHostnameVerifier
import network.AppTrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.util.ApiGson
import veldetra.app.domain.model.login.toUserMainInfoModel
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * The app's HTTP client built as app/di/ComponentProvider (cases 9-12) builds it, on the backend
 * stand-in, with the user kept as the app keeps it. Moves to the DI component once that builds.
 */
class ProgramClient {
    val backend = StandIn.backend
    val userStore = UserInfoRepository(PrefsStore(StandIn.app))
    val user = LocalUserMainInfoReader(userStore)
    val safeApiCall = StandIn.safeApiCall
    /**
     * Both are set in init, and retrofit must exist before auth can be built from it.
     */
    val retrofit: Retrofit
    val auth: AuthRepository

    init {
        val trustManagers = arrayOf<TrustManager>(AppTrustManager())
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, trustManagers, SecureRandom()) }
        // Declared before the client so the authenticator lambda can capture it. The lambda reads
        // it only when a request is refused, after init has assigned it; reading it earlier would
        // throw UninitializedPropertyAccessException.
        lateinit var authRepository: AuthRepository
        val okHttp = OkHttpClient.Builder()
            .addNetworkInterceptor(NetworkInterceptor(0))
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier(AppHostnameVerifier())
            .addInterceptor(CurlLoggingInterceptor(StandIn.app, user, Dispatchers.IO))
            .authenticator(TokenAuthenticator({ authRepository }, StandIn.app, UserMainInfoSaver(userStore)))
            .callTimeout(7L, TimeUnit.SECONDS)
            .build()
        // The veldetra.base_url system property, when set, overrides the built-in base URL.
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(ApiGson.gson))
            .baseUrl(System.getProperty("veldetra.base_url") ?: "https://203.0.113.10:40432/")
            .client(okHttp)
            .build()
        authRepository = AuthRepositoryImpl(api(), safeApiCall)
        auth = authRepository
    }

    /**
     * Inline and reified so callers name only the service type, for example api<AuthApis>().
     */
    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /** Driver 1001 signed in by user name and password, stored as the app stores its user. */
    fun signIn(): ProgramClient = apply {
        // If login fails, the cast throws ClassCastException; if the success carries no user, the
        // !! throws. Either way a failed sign-in stops the test at once.
        val login = runBlocking { auth.verifyUserNameAndPassword("driver1", "secret1") } as Success
        runBlocking { userStore.saveUserInfo(login.data.user!!.toUserMainInfoModel()) }
    }
}
