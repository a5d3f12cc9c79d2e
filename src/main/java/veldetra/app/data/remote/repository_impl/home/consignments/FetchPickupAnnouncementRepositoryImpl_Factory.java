package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import hk.d_2;

/**
 * Two-dependency factory; nothing is resolved until get(), which builds a new repository each
 * time.
 */
public final class FetchPickupAnnouncementRepositoryImpl_Factory implements d_2 {
    private final d_2 consignmentsApisProvider;
    private final d_2 safeApiCallProvider;

    /**
     * Private, so instances come only from create().
     */
    private FetchPickupAnnouncementRepositoryImpl_Factory(d_2 provider, d_2 provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static FetchPickupAnnouncementRepositoryImpl_Factory create(
            d_2 provider,
            d_2 provider2
    ) {
        return new FetchPickupAnnouncementRepositoryImpl_Factory(provider, provider2);
    }

    public static FetchPickupAnnouncementRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new FetchPickupAnnouncementRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public FetchPickupAnnouncementRepositoryImpl get() {
        // The casts fail with ClassCastException if a provider yields the wrong type.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
