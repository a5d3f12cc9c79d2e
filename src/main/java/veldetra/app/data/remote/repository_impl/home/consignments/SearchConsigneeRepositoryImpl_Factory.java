package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import hk.d_2;

/**
 * Each get() yields a new SearchConsigneeRepositoryImpl built from freshly queried providers.
 */
public final class SearchConsigneeRepositoryImpl_Factory implements d_2 {
    private final d_2 consignmentsApisProvider;
    private final d_2 safeApiCallProvider;

    private SearchConsigneeRepositoryImpl_Factory(d_2 provider, d_2 provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static SearchConsigneeRepositoryImpl_Factory create(
            d_2 provider,
            d_2 provider2
    ) {
        return new SearchConsigneeRepositoryImpl_Factory(provider, provider2);
    }

    /**
     * Builds directly from ready dependencies, in the same order get() passes them.
     */
    public static SearchConsigneeRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new SearchConsigneeRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public SearchConsigneeRepositoryImpl get() {
        // A provider yielding the wrong type fails at this cast, not at create().
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
