/*
 * Dagger factory that wires GetQuoteRepositoryImpl to the consignments API and SafeApiCall. Each
 * get call resolves both providers and returns a new repository, and the factory caches nothing.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import dagger.internal.Provider;

public final class GetQuoteRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    private final Provider safeApiCallProvider;

    /**
     * The fields are final and set once, so a factory always reads from the same two providers.
     */
    private GetQuoteRepositoryImpl_Factory(Provider provider, Provider provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static GetQuoteRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2
    ) {
        return new GetQuoteRepositoryImpl_Factory(provider, provider2);
    }

    public static GetQuoteRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new GetQuoteRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public GetQuoteRepositoryImpl get() {
        // Provider order matters: swapped bindings would still compile, since the providers are
        // raw, and then fail on these casts.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
