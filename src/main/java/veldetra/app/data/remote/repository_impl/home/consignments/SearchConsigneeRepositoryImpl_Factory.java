/*
 * Dagger factory for SearchConsigneeRepositoryImpl. It holds providers for the consignments API
 * and SafeApiCall, and every get call asks each provider once and passes the results to a new
 * repository. The factory itself reuses no instance.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import dagger.internal.Provider;

public final class SearchConsigneeRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    private final Provider safeApiCallProvider;

    private SearchConsigneeRepositoryImpl_Factory(Provider provider, Provider provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static SearchConsigneeRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2
    ) {
        return new SearchConsigneeRepositoryImpl_Factory(provider, provider2);
    }

    /**
     * get also constructs through this method, and its parameter order matches the repository
     * constructor.
     */
    public static SearchConsigneeRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new SearchConsigneeRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public SearchConsigneeRepositoryImpl get() {
        // Each cast is unchecked because the providers are raw, and it fails at run time on a
        // wrong binding.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
