/*
 * Supplies FetchStatusListRepositoryImpl instances to Dagger. create wraps the consignments API
 * provider and the SafeApiCall provider, and get reads both and constructs a new repository each
 * time, keeping nothing between calls.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import dagger.internal.Provider;

public final class FetchStatusListRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    private final Provider safeApiCallProvider;

    private FetchStatusListRepositoryImpl_Factory(Provider provider, Provider provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static FetchStatusListRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2
    ) {
        return new FetchStatusListRepositoryImpl_Factory(provider, provider2);
    }

    /**
     * Builds the repository from ready values; get delegates here after reading the providers.
     */
    public static FetchStatusListRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new FetchStatusListRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public FetchStatusListRepositoryImpl get() {
        // The first provider must yield ConsignmentsApis and the second SafeApiCall, or the
        // unchecked casts fail at run time.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
