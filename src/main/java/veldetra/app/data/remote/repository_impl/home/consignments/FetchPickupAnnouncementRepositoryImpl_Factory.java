/*
 * Dagger factory for FetchPickupAnnouncementRepositoryImpl, which needs only the consignments API
 * and SafeApiCall. create keeps the two providers, and get builds a fresh repository from one
 * value of each.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import dagger.internal.Provider;

public final class FetchPickupAnnouncementRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    private final Provider safeApiCallProvider;

    /**
     * Private, so instances come only from create; argument order fixes which provider feeds which
     * constructor slot.
     */
    private FetchPickupAnnouncementRepositoryImpl_Factory(Provider provider, Provider provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static FetchPickupAnnouncementRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2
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
        // The casts are unchecked because the providers are raw, so a wrong binding throws
        // ClassCastException here.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
