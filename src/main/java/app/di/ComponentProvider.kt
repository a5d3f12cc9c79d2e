/*
 * Builds the objects of an application's dependency graph on request, one integer id per kind of
 * object. A ComponentProvider pairs an AppComponent with an id, and its get() constructs the
 * matching object by pulling each dependency from the component's other provider fields and
 * casting it to the type the constructor expects. Remote data moves from an OkHttpClient, through
 * a Retrofit instance, into per-area API interfaces. Repositories wrap those APIs together with a
 * wrapper from createSafeApiCall(), and use cases wrap the repositories. Local state comes from a
 * preferences store, a Room database and the application context held by the component's module.
 */
package app.di

import account.AccountUseCase
import account.OtpUseCase
import account.PasswordUseCase
import account.SessionUseCase
import account.TokenUseCase

import androidx.room.Room

import pickup.PickupAnnouncementProvider as FetchPickupAnnouncementRepository

import app.auth2.AuthRepository
import app.auth2.LocalUserMainInfoRepository

import availability.DisableEnableUseCase

import buildconfig.BuildConfigProviderImpl

import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.api.home.manifest.ManifestApis
import veldetra.app.data.remote.api.home.reports.ReportsApis
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.consignments.ConsignmentsRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.FetchCnRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.FetchPickupAnnouncementRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.FetchStatusListRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.GetQuoteRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.PickupRequestRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.ResendPodRepoImpl
import veldetra.app.data.remote.repository_impl.home.consignments.SearchConsigneeRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.UpdateStatusRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.manifest.FetchManifestRepoImpl
import veldetra.app.data.remote.repository_impl.home.reports.FetchReportsRepositoryImpl
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.profile.ProfileRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.CheckVersionRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.disableEnable.DisableEnableRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.language.PreferredLanguageRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchRouteRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.LocationRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.network.NetworkConnectivityChecker
import veldetra.app.data.remote.util.ApiGson

import config.BuildConfig as BuildConfigProvider
import config.CheckAppVersionRepository

import consignment.FetchCnDetailUseCase
import consignment.FetchCnUseCase
import consignment.FetchStatusListUseCase
import consignment.ResendPodUseCase
import consignment.UpdateStatusUseCase


import consignments.FetchCnRepository
import consignments.FetchStatusListRepository
import consignments.GetConsignmentsListRepository
import consignments.GetQuoteRepository
import consignments.PickupRequestRepository
import consignments.ResendPodRepository
import consignments.SearchConsigneeRepository
import consignments.UpdateStatusRepository

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

import camera.BoxDao

import app.prefs2.PrefsStore as DataStoreHelper

import app.errors.ErrorMessageMapper as DeviceInfoProvider

import disableenable.DisableEnableRepository


import app.database.seeding.SeedingConfig as FetchLocalInfrastructureDataRepository
import app.database.seeding.ListPresenter as LocalInfrastructureDataInsertionRepository
import app.database.seeding.NegativeStatusesRepository as NegativeStatusesRepositoryImpl

import app.remote.DataSource as FetchRemoteInfrastructureDataRepository

import app.holders.ConfigHolder as FetchLocalInfrastructureDataUseCase
import app.holders.ProviderHolder as FetchRemoteInfrastructureDataUseCase
import app.holders.SettingsHolder as InsertLocalInfrastructureDataUseCase

import interceptors.NetworkInterceptor

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import language.PreferredLanguageRepository

import app.login.userdata.UserInfoRepository as LocalUserMainInfoRepositoryImpl

import location.TrackingService as FetchGpsLocationRepository
import location.RouteFetcher as FetchRouteRepository
import location.GeoSender as LocationRepository


import app.api.ApiService as ExpectedDataRepository

import network.AppHostnameVerifier
import network.AppTrustManager
import app.network.interceptors.CurlLoggingInterceptor as AuthInterceptor
import app.network.interceptors.TokenAuthenticator

import okhttp3.Authenticator
import kotlinx.coroutines.Dispatchers
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient


import pickup.GetQuoteUseCase
import pickup.PickupRequestUseCase
import pickup.SearchConsigneeUseCase

import pickupannouncement.FetchPickupAnnouncementUseCase

import app.banking.BankService as ProfileRepository

import app.component.ComponentHolder as EditProfileUseCase

import usecase.FetchMessagesUseCase as GetProfileUseCase

import support.SendSupportMessageUseCase as ProfileSettingsUseCase

import app.reports2.FetchReportsUseCase as FetchReportUseCase

import reports.FetchReportsRepository as FetchReportRepository

import app.resources.FetchStringResource as ResourceProvider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import route.FetchRouteUseCase
import route.LocationUseCase

import signin.SignInStateUseCase
import signin.SignInUseCase
import signin.SignOutUseCase



import app.location.LocationTracker

import app.user.info.LocalUserMainInfoReader as FetchUserMainInfoUseCase
import app.user.info.UserMainInfoSaver as UpdateUserMainInfoUseCase

import util.CheckAppVersionUseCase
import util.FetchLocationUseCase

import consignmentlist.GetConsignmentsListUseCase
import expected.ExpectedDataUseCase
import local.FirstRequestPermissionRepository
import permission.FirstRequestPermissionUseCase
import app.consignments.reorder.ConsignmentReorderer as SortedConsRepository
import sortedconsignment.SortedConsUseCase
import util.SelectedWindowsUseCase
import windows.SelectedWindowsRepository
import login.LoginViewModel

// The application context the module holds.
val ApplicationContextModule.context: android.content.Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)


/**
 * Binds one id to one type T. The component must create it with the id whose branch returns a T,
 * because nothing in this class checks that the two match.
 */
class ComponentProvider<T>(

    val component: AppComponent,
    val id: Int,
) : Provider<T> {

    // Most branches construct a new object on every call, so any reuse across calls depends on how
    // the component wraps this provider. Because T is erased, the final cast to T is not checked
    // here: a mismatched id surfaces as a ClassCastException only where the caller uses the value,
    // while an id outside 0 to 84 throws AssertionError carrying that id.
    @Suppress("UNCHECKED_CAST" )
    override fun get(): T {
        // Casts of dependencies to non-generic types are checked at runtime, so a provider field
        // wired to the wrong id fails with ClassCastException inside the branch that reads it.
        return when (id) {
                
0 ->{
            component.preferredLanguageRepositoryProvider.get() as PreferredLanguageRepository
            LoginViewModel()
        }  
1 ->{
            // Reads and writes the language preference through the store from
            // dataStoreHelperProvider, as ids 4, 41 and 46 also do.
            PreferredLanguageRepositoryImpl(component.dataStoreHelperProvider.get() as DataStoreHelper)
        }  
2 ->{
            // Built on the application context from the module, not on an activity context.
            DataStoreHelper(component.module.context)
        }  
3 ->{
            // Ids 3 and 5 both wrap the repository from localUserMainInfoRepositoryProvider; 3 is
            // the saver and 5 the reader.
            UpdateUserMainInfoUseCase(  (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository))
        }  
4 ->{
            LocalUserMainInfoRepositoryImpl(  (component.dataStoreHelperProvider.get() as DataStoreHelper))
        }  
5 ->{
            FetchUserMainInfoUseCase(  (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository))
        }  
6 ->{
            SignInStateUseCase(  (component.authRepositoryProvider.get() as AuthRepository))
        }  
7 ->{
            // AuthRepositoryImpl needs AuthApis, which comes from Retrofit, whose client takes the
            // authenticator of id 12. That chain explains why id 12 receives a provider of the
            // repository and not an instance.
            AuthRepositoryImpl(component.authApisProvider.get() as AuthApis,component.createSafeApiCall())
        }  
8 ->{
            (component.retrofitProvider.get() as Retrofit).create(AuthApis::class.java)
        }  
9 ->{
            val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
            // Responses are decoded with the ApiGson instance. Retrofit rejects a base URL whose
            // path does not end in a slash, so a value set in veldetra.base_url with a path needs
            // that trailing slash too.
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(ApiGson.gson))
                // The system property veldetra.base_url, when set, points it at another server
                // (the plain-HTTP stand-in on this machine); the app's own server is reached over TLS.
                .baseUrl(System.getProperty("veldetra.base_url") ?: "https://203.0.113.10:40432/")
                .client(okHttpClient)
                .build()
        }  
10 ->{
            // The interceptor and authenticator come through their providers, so building the
            // client first builds both of them and their own dependencies.
            val interceptor = component.interceptorProvider.get() as Interceptor
            val authenticator = component.authenticatorProvider.get() as Authenticator
            // TLS context built on the app's own trust manager
            val trustManagers = arrayOf<TrustManager>(AppTrustManager())
            // A null key-manager argument means no client certificate is offered. Server
            // certificates are judged by AppTrustManager alone, and that same object is passed to
            // OkHttp as the X509TrustManager so that it matches the socket factory.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())
            val socketFactory = sslContext.socketFactory
            OkHttpClient.Builder()
                .addNetworkInterceptor(NetworkInterceptor(0))
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                .sslSocketFactory(socketFactory, trustManagers[0] as X509TrustManager)
                .hostnameVerifier(AppHostnameVerifier())
                .addInterceptor(interceptor)
                .authenticator(authenticator)
                .callTimeout(7L, TimeUnit.SECONDS)
                .build()
        }  
11 ->{
            // Receives the application context, the user-info reader from
            // fetchUserMainInfoUseCaseProvider, and Dispatchers.IO.
            AuthInterceptor(component.module.context, (component.fetchUserMainInfoUseCaseProvider.get() as FetchUserMainInfoUseCase), Dispatchers.IO)
        }  
12 ->{
            val updateUserMainInfoUseCase = component.updateUserMainInfoUseCaseProvider.get() as UpdateUserMainInfoUseCase
            // Passing the provider instead of calling get() defers resolving the repository until
            // the authenticator uses it. By then the client exists, whereas resolving it here
            // would require the very client now being built.
            @Suppress("UNCHECKED_CAST") TokenAuthenticator(component.authRepositoryProvider as javax.inject.Provider<AuthRepository>, component.module.context, updateUserMainInfoUseCase)
        }  
13 ->{
            // Ids 13, 14, 15 and 27 each need only the application context.
            NetworkConnectivityChecker(component.module.context)
        }  
14 ->{
            ResourceProvider(component.module.context)
        }  
15 ->{
            DeviceInfoProvider(component.module.context)
        }  
16 ->{
            // Ids 16 and 19 both wrap the FetchCnRepository from fetchCnRepositoryProvider.
            FetchCnUseCase((component.fetchCnRepositoryProvider.get() as FetchCnRepository))
        }  
17 ->{
            // The consignment repositories (ids 17, 21, 23, 30, 37, 50, 52, 54 and 65) all call
            // the API from consignmentsApisProvider. Ids 17, 23 and 37 also read stored user info
            // through fetchUserMainInfoUseCaseProvider.
            FetchCnRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.fetchUserMainInfoUseCaseProvider.get() as FetchUserMainInfoUseCase,component.createSafeApiCall())
        }  
18 ->{
            (component.retrofitProvider.get() as Retrofit).create(ConsignmentsApis::class.java)
        }  
19 ->{
            FetchCnDetailUseCase((component.fetchCnRepositoryProvider.get() as FetchCnRepository))
        }  
20 ->{
            ResendPodUseCase((component.resendPodRepositoryProvider.get() as ResendPodRepository))
        }  
21 ->{
            ResendPodRepoImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.createSafeApiCall())
        }  
22 ->{
            UpdateStatusUseCase((component.updateStatusRepositoryProvider.get() as UpdateStatusRepository))
        }  
23 ->{
            // Status updates pull in the location chain. FetchLocationUseCase (24) wraps the GPS
            // repository (25), which holds only a lazy handle to the tracker (26, 27), so
            // resolving this repository does not yet create the tracker.
            UpdateStatusRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.fetchUserMainInfoUseCaseProvider.get() as FetchUserMainInfoUseCase,component.fetchLocationUseCaseProvider.get() as FetchLocationUseCase,component.buildConfigProviderProvider.get() as BuildConfigProvider,component.createSafeApiCall())
        }  
24 ->{
            FetchLocationUseCase(  (component.fetchGpsLocationRepositoryProvider.get() as FetchGpsLocationRepository))
        }  
25 ->{
            // The cast to Lazy<LocationTracker> is unchecked for its type argument. It relies on
            // locationTrackerLazyProvider returning the kotlin.Lazy built in id 26.
            FetchGpsLocationRepositoryImpl(component.locationTrackerLazyProvider.get() as Lazy<LocationTracker>)
        }  
26 ->{
            // Defers creating the tracker until it is first used
            val tracker = DoubleCheck.lazy<Any>(component.locationTrackerProvider)
            // Wraps Dagger's lazy in kotlin.Lazy, the type id 25 casts to. Kotlin's lazy is
            // synchronized by default and runs tracker.get() only on the first read of value.
            lazy { tracker.get() }
        }  
27 ->{
            LocationTracker(component.module.context)
        }  
28 ->{
            BuildConfigProviderImpl()
        }  
29 ->{
            FetchStatusListUseCase((component.fetchStatusListRepositoryProvider.get() as FetchStatusListRepository))
        }  
30 ->{
            FetchStatusListRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.createSafeApiCall())
        }  
31 ->{
            // Returns whatever negativeStatusesRepositoryImplProvider yields, so any caching on
            // that provider carries over; id 32 is where this type is actually constructed.
            component.negativeStatusesRepositoryImplProvider.get() as NegativeStatusesRepositoryImpl
        }  
32 ->{
            NegativeStatusesRepositoryImpl(component.boxDaoProvider.get() as BoxDao)
        }  
33 ->{
            val database = component.appDatabaseProvider.get() as AppDatabase
            // If the database yields no DAO, this fails at injection time with Dagger's standard
            // message instead of passing null into NegativeStatusesRepositoryImpl.
            database.boxDao() ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }  
34 ->{
            // When the stored schema version has no migration path, fallbackToDestructiveMigration
            // makes Room drop and recreate the tables, which discards the data behind ids 33, 39,
            // 48 and 77. build() does not open the file; that happens on first database access.
            Room.databaseBuilder(component.module.context, AppDatabase::class.java, "my-database")
                .fallbackToDestructiveMigration()
                .build()
        }  
35 ->{
            // Ids 35, 63, 66, 67, 71, 79 and 80 all wrap the repository from
            // authRepositoryProvider; id 67 also takes the user-info saver.
            SessionUseCase((component.authRepositoryProvider.get() as AuthRepository))
        }  
36 ->{
            GetConsignmentsListUseCase((component.getConsignmentsListRepositoryProvider.get() as GetConsignmentsListRepository))
        }  
37 ->{
            ConsignmentsRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.fetchUserMainInfoUseCaseProvider.get() as FetchUserMainInfoUseCase,component.createSafeApiCall())
        }  
38 ->{
            SortedConsUseCase((component.sortedConsRepositoryProvider.get() as SortedConsRepository))
        }  
39 ->{
            // Ids 39, 48 and 77 take the whole database, not a single DAO.
            SortedConsRepository(component.appDatabaseProvider.get() as AppDatabase)
        }  
40 ->{
            FirstRequestPermissionUseCase((component.firstRequestPermissionRepositoryProvider.get() as FirstRequestPermissionRepository))
        }  
41 ->{
            FirstRequestPermissionRepository(component.dataStoreHelperProvider.get() as DataStoreHelper)
        }  
42 ->{
            DisableEnableUseCase((component.disableEnableRepositoryProvider.get() as DisableEnableRepository))
        }  
43 ->{
            // Ids 43, 59, 73, 75 and 83 all call the util API from utilApisProvider, each with its
            // own createSafeApiCall() result.
            DisableEnableRepositoryImpl(component.utilApisProvider.get() as UtilApis,component.createSafeApiCall())
        }  
44 ->{
            (component.retrofitProvider.get() as Retrofit).create(UtilApis::class.java)
        }  
45 ->{
            SelectedWindowsUseCase((component.selectedWindowsRepositoryProvider.get() as SelectedWindowsRepository))
        }  
46 ->{
            // Like ids 1, 4 and 41, this persists through the store from dataStoreHelperProvider.
            SelectedWindowsRepository(component.dataStoreHelperProvider.get() as DataStoreHelper)
        }  
47 ->{
            FetchLocalInfrastructureDataUseCase((component.fetchLocalInfrastructureDataRepositoryProvider.get() as FetchLocalInfrastructureDataRepository))
        }  
48 ->{
            FetchLocalInfrastructureDataRepository(component.appDatabaseProvider.get() as AppDatabase)
        }  
49 ->{
            PickupRequestUseCase((component.pickupRequestRepositoryProvider.get() as PickupRequestRepository))
        }  
50 ->{
            PickupRequestRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.createSafeApiCall())
        }  
51 ->{
            SearchConsigneeUseCase((component.searchConsigneeRepositoryProvider.get() as SearchConsigneeRepository))
        }  
52 ->{
            SearchConsigneeRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.createSafeApiCall())
        }  
53 ->{
            GetQuoteUseCase((component.getQuoteRepositoryProvider.get() as GetQuoteRepository))
        }  
54 ->{
            GetQuoteRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.createSafeApiCall())
        }  
55 ->{
            ExpectedDataUseCase((component.expectedDataRepositoryProvider.get() as ExpectedDataRepository))
        }  
56 ->{
            FetchManifestRepoImpl(component.manifestApisProvider.get() as ManifestApis,component.createSafeApiCall())
        }  
57 ->{
            (component.retrofitProvider.get() as Retrofit).create(ManifestApis::class.java)
        }  
58 ->{
            FetchRouteUseCase((component.fetchRouteRepositoryProvider.get() as FetchRouteRepository))
        }  
59 ->{
            FetchRouteRepositoryImpl(component.utilApisProvider.get() as UtilApis,component.createSafeApiCall())
        }  
60 ->{
            // Ids 60, 78 and 81 wrap the repository from profileRepositoryProvider; id 61 builds
            // that kind of repository on the API from id 62.
            GetProfileUseCase((component.profileRepositoryProvider.get() as ProfileRepository))
        }  
61 ->{
            ProfileRepositoryImpl(component.profileApisProvider.get() as ProfileApis,component.createSafeApiCall())
        }  
62 ->{
            (component.retrofitProvider.get() as Retrofit).create(ProfileApis::class.java)
        }  
63 ->{
            TokenUseCase((component.authRepositoryProvider.get() as AuthRepository))
        }  
64 ->{
            FetchPickupAnnouncementUseCase((component.fetchPickupAnnouncementRepositoryProvider.get() as FetchPickupAnnouncementRepository))
        }  
65 ->{
            FetchPickupAnnouncementRepositoryImpl(component.consignmentsApisProvider.get() as ConsignmentsApis,component.createSafeApiCall())
        }  
66 ->{
            SignOutUseCase((component.authRepositoryProvider.get() as AuthRepository))
        }  
67 ->{
            SignInUseCase((component.authRepositoryProvider.get() as AuthRepository),(component.updateUserMainInfoUseCaseProvider.get() as UpdateUserMainInfoUseCase))
        }  
68 ->{
            FetchReportUseCase((component.fetchReportRepositoryProvider.get() as FetchReportRepository))
        }  
69 ->{
            FetchReportsRepositoryImpl(component.reportsApisProvider.get() as ReportsApis,component.fetchUserMainInfoUseCaseProvider.get() as FetchUserMainInfoUseCase,component.createSafeApiCall())
        }  
70 ->{
            (component.retrofitProvider.get() as Retrofit).create(ReportsApis::class.java)
        }  
71 ->{
            OtpUseCase((component.authRepositoryProvider.get() as AuthRepository))
        }  
72 ->{
            CheckAppVersionUseCase((component.checkAppVersionRepositoryProvider.get() as CheckAppVersionRepository))
        }  
73 ->{
            val utilApis = component.utilApisProvider.get() as UtilApis
            val buildConfigProvider = component.buildConfigProviderProvider.get() as BuildConfigProvider
            val fetchUserMainInfoUseCase = component.fetchUserMainInfoUseCaseProvider.get() as FetchUserMainInfoUseCase
            // The version check combines the util API with build configuration and stored user
            // info, all resolved into locals before construction.
            CheckVersionRepositoryImpl(utilApis,component.createSafeApiCall(),buildConfigProvider,fetchUserMainInfoUseCase)
        }  
74 ->{
            FetchRemoteInfrastructureDataUseCase((component.fetchRemoteInfrastructureDataRepositoryProvider.get() as FetchRemoteInfrastructureDataRepository))
        }  
75 ->{
            // Infrastructure data is fetched remotely through ids 74 and 75, read locally through
            // 47 and 48, and inserted through 76 and 77.
            FetchRemoteInfrastructureDataRepositoryImpl(component.utilApisProvider.get() as UtilApis,component.createSafeApiCall())
        }  
76 ->{
            InsertLocalInfrastructureDataUseCase((component.localInfrastructureDataInsertionRepositoryProvider.get() as LocalInfrastructureDataInsertionRepository))
        }  
77 ->{
            LocalInfrastructureDataInsertionRepository(component.appDatabaseProvider.get() as AppDatabase)
        }  
78 ->{
            EditProfileUseCase((component.profileRepositoryProvider.get() as ProfileRepository))
        }  
79 ->{
            AccountUseCase((component.authRepositoryProvider.get() as AuthRepository))
        }  
80 ->{
            PasswordUseCase((component.authRepositoryProvider.get() as AuthRepository))
        }  
81 ->{
            ProfileSettingsUseCase((component.profileRepositoryProvider.get() as ProfileRepository))
        }  
82 ->{
            LocationUseCase((component.locationRepositoryProvider.get() as LocationRepository))
        }  
83 ->{
            // Unlike ids 17, 23, 37 and 69, this repository takes the local user-info repository
            // directly, not the reader use case.
            LocationRepositoryImpl(component.utilApisProvider.get() as UtilApis,component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository,component.buildConfigProviderProvider.get() as BuildConfigProvider,component.createSafeApiCall())
        }  
84 ->{
            // Reads the application context through the ApplicationContextModule extension
            // property declared above the class.
            component.module.context
        }  
                else -> throw AssertionError(id)
            } as T
    }
}
