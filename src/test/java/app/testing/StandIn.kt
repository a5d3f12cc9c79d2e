package app.testing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.ui.base.BaseViewModel2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.login.userdata.UserInfoRepository
import app.prefs2.PrefsStore
import androidx.room.Room
import veldetra.app.data.local.room.database.AppDatabase
import app.result.Success
import app.user.info.LocalUserMainInfoReader
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.domain.model.login.toUserMainInfoModel
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.backend.BackendStandIn
import veldetra.app.data.remote.repository_impl.util.network.NetworkConnectivityChecker
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.data.remote.util.ApiGson

/** The backend stand-in on 127.0.0.1 and the app's APIs pointed at it, for the view-model tests. */
object StandIn {
    /** A test's own @Config shadows make a sandbox with its own stand-in: the one in use points the app at it. */
    val backend: BackendStandIn get() = started.also { System.setProperty(BackendStandIn.BASE_URL_PROPERTY, it.baseUrl) }
    /**
     * Started on first access and reused by every later read of backend.
     */
    private val started by lazy { BackendStandIn.start() }
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Each read builds a new checker bound to the current application.
     */
    val safeApiCall: SafeApiCall get() = SafeApiCall(NetworkConnectivityChecker(app))
    val strings get() = FetchStringResource(app)
    val errors get() = ErrorMessageMapper(app)

    /** [api] on the stand-in, signed in as [userNo] when given (the session goes in the `auth` header). */
    fun <T> api(api: Class<T>, userNo: String? = null): T {
        val token = userNo?.let { backend.store.newSession(it) }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("auth", token)
            chain.proceed(request.build())
        }.build()
        // backend is read again here, which also sets the base-URL property again.
        return Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(ApiGson.gson)).build().create(api)
    }

    /** The app's Room database, in memory. */
    fun database(): AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Cached together with the Application it was made for. A new test application therefore gets
     * a new store, while calls within one test share a single one.
     */
    private var prefs: Pair<Application, PrefsStore>? = null

    /** The app's DataStore ("MyDataStore"), one per test application as in the app. */
    fun prefs(): PrefsStore = prefs?.takeIf { it.first === app }?.second ?: PrefsStore(app).also { prefs = app to it }

    /** The user store the app keeps in DataStore. */
    fun userStore() = UserInfoRepository(prefs())

    /** Driver 1001 logged in through /login, stored as the app stores its user. */
    fun signedIn(): LocalUserMainInfoReader = LocalUserMainInfoReader(signedInStore())

    /** The app's user store after driver 1001 logged in through /login. */
    fun signedInStore(): UserInfoRepository {
        val store = userStore()
        // Logs in through the real repository. The cast throws ClassCastException if the answer is
        // anything but Success, which fails the test at once.
        val login = runBlocking {
            AuthRepositoryImpl(api(AuthApis::class.java), safeApiCall).verifyUserNameAndPassword("driver1", "secret1")
        } as Success
        // user!! throws if the login answer carries no user.
        runBlocking { store.saveUserInfo(login.data.user!!.toUserMainInfoModel()) }
        return store
    }

    /** Everything the view model sends to its screen from now on. */
    fun <E : app.ui.base.ViewModelEffect> effectsOf(vm: BaseViewModel2<*, *, E>): List<E> {
        val seen = mutableListOf<E>()
        // Collection runs on viewModelScope, on the main looper. Idling lets it subscribe before
        // the test triggers anything, and the returned list keeps filling as later effects arrive.
        vm.viewModelScope.launch { vm.effects.collect { seen += it } }
        idle()
        return seen
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (the requests answer on OkHttp's threads). */
    fun await(done: () -> Boolean) {
        // Ten-second deadline: a request that never answers ends in IllegalStateException "timed
        // out" instead of a hung test.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            // The pause gives OkHttp's threads time to deliver answers between looper passes.
            Thread.sleep(10)
        }
        // A last pass runs the work posted by the answer that made done true.
        idle()
    }
}
