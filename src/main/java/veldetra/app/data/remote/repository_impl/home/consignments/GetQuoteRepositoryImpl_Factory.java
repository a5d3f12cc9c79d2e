package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import hk.d_2;

/**
 * Stores two providers and builds a new GetQuoteRepositoryImpl on every get().
 */
public final class GetQuoteRepositoryImpl_Factory implements d_2 {
    private final d_2 consignmentsApisProvider;
    private final d_2 safeApiCallProvider;

    private GetQuoteRepositoryImpl_Factory(d_2 provider, d_2 provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static GetQuoteRepositoryImpl_Factory create(
            d_2 provider,
            d_2 provider2
    ) {
        return new GetQuoteRepositoryImpl_Factory(provider, provider2);
    }

    /**
     * Argument order matches the repository constructor: apis first, then SafeApiCall.
     */
    public static GetQuoteRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new GetQuoteRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public GetQuoteRepositoryImpl get() {
        // A provider of the wrong type throws ClassCastException here, not in create().
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
