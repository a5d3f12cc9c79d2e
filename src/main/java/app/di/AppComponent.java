/*
 * The application-wide dependency container. Its constructor wraps a ComponentProvider for each
 * numbered binding in DoubleCheck, so each object is built lazily at most once and then shared.
 * The fields expose those providers to the retained, activity, view-model and service components,
 * which all hold a reference to this one instance. The auth repository at index 7 goes through a
 * DelegateFactory, so providers created before it can already hold its provider. createSafeApiCall
 * builds a fresh SafeApiCall around the shared connectivity checker, and serviceComponentBuilder
 * gives services a NetworkModule over this same instance. Most providers are typed Object, so
 * readers cast the result.
 */
package app.di;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import android.app.Service;

import app.errors.ErrorMessageMapper;
import app.resources.FetchStringResource;

import veldetra.app.driver.ApplicationClass;
import veldetra.app.data.remote.repository_impl.util.network.NetworkConnectivityChecker;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

/**
 * Holds the application context module plus one binding per index from 0 to 84. Each binding is a
 * ComponentProvider with this component and its index, made once. Index 7 is the exception: it lives inside the holder,
 * not in a field of its own.
 */
public class AppComponent implements LocationRepository, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {

    public final AppComponent self = this;

    /**
     * Assigned from the constructor argument with no null check, so a null module is stored as it
     * is.
     */
    public final ApplicationContextModule module;

    /**
     * Index 2 is created first, ahead of indices 1 and 0, which are assigned just after it.
     * DoubleCheck calls the wrapped provider's get only on its own first get, so the order in
     * which wrappers are created does not fix the order in which objects are built.
     */
    public final Provider<Object> dataStoreHelperProvider;

    public final Provider<Object> preferredLanguageRepositoryProvider;

    public final Provider<Object> preferredLanguageUseCaseProvider;

    public final Provider<Object> localUserMainInfoRepositoryProvider;

    /**
     * Index 3, which FeatureFlagsModule casts to UserMainInfoSaver and stores in MainActivity.
     */
    public final Provider<Object> updateUserMainInfoUseCaseProvider;

    /**
     * Index 5, which NetworkModule casts to LocalUserMainInfoReader for FcmService; it is a
     * separate binding from index 3.
     */
    public final Provider<Object> fetchUserMainInfoUseCaseProvider;

    public final Provider<Object> interceptorProvider;

    /**
     * A DelegateFactory rather than a DoubleCheck. It has no target until setDelegate in the
     * constructor binds the memoised index 7 provider to it. After that, each get is forwarded
     * there, so every caller shares one repository.
     */
    public final Provider<Object> authRepositoryProvider;

    /**
     * Indices 12, 10, 9 and 8 are created while authRepositoryProvider still has no target; any of
     * them that needs the repository can only reach it through that holder.
     */
    public final Provider<Object> authenticatorProvider;

    public final Provider<Object> okHttpClientProvider;

    public final Provider<Object> retrofitProvider;

    public final Provider<Object> authApisProvider;

    /**
     * Index 13, also read directly by createSafeApiCall, so every SafeApiCall gets the same
     * checker instance.
     */
    public final Provider<Object> networkConnectivityCheckerProvider;

    public final Provider<Object> signInStateUseCaseProvider;

    /**
     * One of only two providers declared with a concrete type, so readers of this one and
     * errorMessageMapperProvider need no cast.
     */
    public final Provider<FetchStringResource> stringResourcesProvider;

    public final Provider<ErrorMessageMapper> errorMessageMapperProvider;

    public final Provider<Object> consignmentsApisProvider;

    public final Provider<Object> fetchCnRepositoryProvider;

    public final Provider<Object> fetchCnUseCaseProvider;

    public final Provider<Object> fetchCnDetailUseCaseProvider;

    public final Provider<Object> resendPodRepositoryProvider;

    public final Provider<Object> resendPodUseCaseProvider;

    public final Provider<Object> locationTrackerProvider;

    public final Provider<Object> locationTrackerLazyProvider;

    public final Provider<Object> fetchGpsLocationRepositoryProvider;

    /**
     * Index 24, which NetworkModule casts to FetchLocationUseCase for SyncLocationService.
     */
    public final Provider<Object> fetchLocationUseCaseProvider;

    /**
     * Index 28, which NetworkModule casts to BuildConfig for FcmService.
     */
    public final Provider<Object> buildConfigProviderProvider;

    public final Provider<Object> updateStatusRepositoryProvider;

    public final Provider<Object> updateStatusUseCaseProvider;

    public final Provider<Object> fetchStatusListRepositoryProvider;

    public final Provider<Object> fetchStatusListUseCaseProvider;

    /**
     * Index 34 is wrapped before index 33, which in turn comes before 32 and 31, following the
     * same pattern of higher index first within a group.
     */
    public final Provider<Object> appDatabaseProvider;

    public final Provider<Object> boxDaoProvider;

    public final Provider<Object> negativeStatusesRepositoryImplProvider;

    public final Provider<Object> negativeStatusesRepositoryProvider;

    public final Provider<Object> sessionUseCaseProvider;

    public final Provider<Object> getConsignmentsListRepositoryProvider;

    public final Provider<Object> getConsignmentsListUseCaseProvider;

    public final Provider<Object> sortedConsRepositoryProvider;

    public final Provider<Object> sortedConsUseCaseProvider;

    public final Provider<Object> firstRequestPermissionRepositoryProvider;

    public final Provider<Object> firstRequestPermissionUseCaseProvider;

    public final Provider<Object> utilApisProvider;

    public final Provider<Object> disableEnableRepositoryProvider;

    public final Provider<Object> disableEnableUseCaseProvider;

    public final Provider<Object> selectedWindowsRepositoryProvider;

    public final Provider<Object> selectedWindowsUseCaseProvider;

    public final Provider<Object> fetchLocalInfrastructureDataRepositoryProvider;

    public final Provider<Object> fetchLocalInfrastructureDataUseCaseProvider;

    public final Provider<Object> pickupRequestRepositoryProvider;

    public final Provider<Object> pickupRequestUseCaseProvider;

    public final Provider<Object> searchConsigneeRepositoryProvider;

    public final Provider<Object> searchConsigneeUseCaseProvider;

    public final Provider<Object> getQuoteRepositoryProvider;

    public final Provider<Object> getQuoteUseCaseProvider;

    public final Provider<Object> manifestApisProvider;

    public final Provider<Object> expectedDataRepositoryProvider;

    public final Provider<Object> expectedDataUseCaseProvider;

    public final Provider<Object> fetchRouteRepositoryProvider;

    public final Provider<Object> fetchRouteUseCaseProvider;

    public final Provider<Object> profileApisProvider;

    public final Provider<Object> profileRepositoryProvider;

    public final Provider<Object> getProfileUseCaseProvider;

    /**
     * Index 63, which NetworkModule casts to TokenUseCase for FcmService.
     */
    public final Provider<Object> tokenUseCaseProvider;

    public final Provider<Object> fetchPickupAnnouncementRepositoryProvider;

    public final Provider<Object> fetchPickupAnnouncementUseCaseProvider;

    public final Provider<Object> signOutUseCaseProvider;

    public final Provider<Object> signInUseCaseProvider;

    public final Provider<Object> reportsApisProvider;

    public final Provider<Object> fetchReportRepositoryProvider;

    public final Provider<Object> fetchReportUseCaseProvider;

    public final Provider<Object> otpUseCaseProvider;

    public final Provider<Object> checkAppVersionRepositoryProvider;

    public final Provider<Object> checkAppVersionUseCaseProvider;

    public final Provider<Object> fetchRemoteInfrastructureDataRepositoryProvider;

    public final Provider<Object> fetchRemoteInfrastructureDataUseCaseProvider;

    public final Provider<Object> localInfrastructureDataInsertionRepositoryProvider;

    public final Provider<Object> insertLocalInfrastructureDataUseCaseProvider;

    public final Provider<Object> editProfileUseCaseProvider;

    public final Provider<Object> accountUseCaseProvider;

    public final Provider<Object> passwordUseCaseProvider;

    public final Provider<Object> profileSettingsUseCaseProvider;

    public final Provider<Object> locationRepositoryProvider;

    /**
     * Index 82, which NetworkModule casts to LocationUseCase for SyncLocationService; its
     * neighbour at index 83 is wrapped just before it.
     */
    public final Provider<Object> locationUseCaseProvider;

    /**
     * Index 84, the highest index and the last provider assigned.
     */
    public final Provider<Object> contextProvider;

    /**
     * The module is assigned before any binding is made. Every binding then receives this
     * component with those fields already set.
     */
    public AppComponent(ApplicationContextModule module) {

        this.module = module;
        // Each DoubleCheck wrapper caches the first object its inner get returns and hands that
        // same object to every later get, from any thread.
        this.dataStoreHelperProvider = DoubleCheck.provider(new ComponentProvider<>(this, 2));
        this.preferredLanguageRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 1));
        this.preferredLanguageUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 0));
        this.localUserMainInfoRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 4));
        this.updateUserMainInfoUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 3));
        this.fetchUserMainInfoUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 5));
        this.interceptorProvider = DoubleCheck.provider(new ComponentProvider<>(this, 11));
        // The holder is created before the providers that follow, but it is bound only after them.
        // The field therefore already exists when those providers are made, yet it has no target
        // until setDelegate runs.
        this.authRepositoryProvider = new DelegateFactory<>();
        this.authenticatorProvider = DoubleCheck.provider(new ComponentProvider<>(this, 12));
        this.okHttpClientProvider = DoubleCheck.provider(new ComponentProvider<>(this, 10));
        this.retrofitProvider = DoubleCheck.provider(new ComponentProvider<>(this, 9));
        this.authApisProvider = DoubleCheck.provider(new ComponentProvider<>(this, 8));
        this.networkConnectivityCheckerProvider = DoubleCheck.provider(new ComponentProvider<>(this, 13));
        // Index 7 goes into the holder rather than into a field. Reading the holder before this
        // point finds null.
        Provider<Object> delegate = this.authRepositoryProvider;
        // The memoised index 7 provider becomes the holder's only target. It is not kept in a
        // field of its own, so the holder is the only route to it.
        Provider<Object> delegated =
                DoubleCheck.provider(new ComponentProvider<>(this, 7));
        // The delegate may be bound only once (setDelegate throws otherwise).
        DelegateFactory.setDelegate(delegate, delegated);
        // Index 6 is wrapped only after the holder has its target.
        this.signInStateUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 6));
        this.stringResourcesProvider = DoubleCheck.provider(new ComponentProvider<>(this, 14));
        this.errorMessageMapperProvider = DoubleCheck.provider(new ComponentProvider<>(this, 15));
        this.consignmentsApisProvider = DoubleCheck.provider(new ComponentProvider<>(this, 18));
        this.fetchCnRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 17));
        this.fetchCnUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 16));
        this.fetchCnDetailUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 19));
        this.resendPodRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 21));
        this.resendPodUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 20));
        this.locationTrackerProvider = DoubleCheck.provider(new ComponentProvider<>(this, 27));
        this.locationTrackerLazyProvider = DoubleCheck.provider(new ComponentProvider<>(this, 26));
        this.fetchGpsLocationRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 25));
        this.fetchLocationUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 24));
        this.buildConfigProviderProvider = DoubleCheck.provider(new ComponentProvider<>(this, 28));
        this.updateStatusRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 23));
        this.updateStatusUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 22));
        this.fetchStatusListRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 30));
        this.fetchStatusListUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 29));
        this.appDatabaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 34));
        this.boxDaoProvider = DoubleCheck.provider(new ComponentProvider<>(this, 33));
        this.negativeStatusesRepositoryImplProvider = DoubleCheck.provider(new ComponentProvider<>(this, 32));
        this.negativeStatusesRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 31));
        this.sessionUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 35));
        this.getConsignmentsListRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 37));
        this.getConsignmentsListUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 36));
        this.sortedConsRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 39));
        this.sortedConsUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 38));
        this.firstRequestPermissionRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 41));
        this.firstRequestPermissionUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 40));
        this.utilApisProvider = DoubleCheck.provider(new ComponentProvider<>(this, 44));
        this.disableEnableRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 43));
        this.disableEnableUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 42));
        this.selectedWindowsRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 46));
        this.selectedWindowsUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 45));
        this.fetchLocalInfrastructureDataRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 48));
        this.fetchLocalInfrastructureDataUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 47));
        this.pickupRequestRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 50));
        this.pickupRequestUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 49));
        this.searchConsigneeRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 52));
        this.searchConsigneeUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 51));
        this.getQuoteRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 54));
        this.getQuoteUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 53));
        this.manifestApisProvider = DoubleCheck.provider(new ComponentProvider<>(this, 57));
        this.expectedDataRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 56));
        this.expectedDataUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 55));
        this.fetchRouteRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 59));
        this.fetchRouteUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 58));
        this.profileApisProvider = DoubleCheck.provider(new ComponentProvider<>(this, 62));
        this.profileRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 61));
        this.getProfileUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 60));
        this.tokenUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 63));
        this.fetchPickupAnnouncementRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 65));
        this.fetchPickupAnnouncementUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 64));
        this.signOutUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 66));
        this.signInUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 67));
        this.reportsApisProvider = DoubleCheck.provider(new ComponentProvider<>(this, 70));
        this.fetchReportRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 69));
        this.fetchReportUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 68));
        this.otpUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 71));
        this.checkAppVersionRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 73));
        this.checkAppVersionUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 72));
        this.fetchRemoteInfrastructureDataRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 75));
        this.fetchRemoteInfrastructureDataUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 74));
        this.localInfrastructureDataInsertionRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 77));
        this.insertLocalInfrastructureDataUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 76));
        this.editProfileUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 78));
        this.accountUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 79));
        this.passwordUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 80));
        this.profileSettingsUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 81));
        this.locationRepositoryProvider = DoubleCheck.provider(new ComponentProvider<>(this, 83));
        this.locationUseCaseProvider = DoubleCheck.provider(new ComponentProvider<>(this, 82));
        // The last assignment; after it, every final field of the component is set.
        this.contextProvider = DoubleCheck.provider(new ComponentProvider<>(this, 84));
    }

    /**
     * Builds a new SafeApiCall on each call, with no caching. Only its NetworkConnectivityChecker,
     * taken from the index 13 provider, is shared between calls.
     */
    public final SafeApiCall createSafeApiCall() {
        return new SafeApiCall((NetworkConnectivityChecker) networkConnectivityCheckerProvider.get());
    }

    // Nothing in ApplicationClass is injected.
    @Override
    public void injectApplicationClass(ApplicationClass application) {
    }

    /** Builds the service component (NetworkModule) that injects the app's services. */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder is made on each call and keeps no state.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each build makes a new NetworkModule, but all of them read this component's
                // shared providers.
                return new NetworkModule(AppComponent.this);
            }
        };
    }
}
