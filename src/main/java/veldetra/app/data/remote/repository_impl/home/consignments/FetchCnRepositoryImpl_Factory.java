/*
 * Builds FetchCnRepositoryImpl for Dagger from the consignments API, a LocalUserMainInfoReader and
 * SafeApiCall. create only stores the three providers. get asks each provider for a value in
 * constructor order and hands the values to newInstance. Nothing is cached, so repeated get calls
 * give separate repositories.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import dagger.internal.Provider;

public final class FetchCnRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    private final Provider fetchUserMainInfoUseCaseProvider;
    private final Provider safeApiCallProvider;

    private FetchCnRepositoryImpl_Factory(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        this.consignmentsApisProvider = provider;
        this.fetchUserMainInfoUseCaseProvider = provider2;
        this.safeApiCallProvider = provider3;
    }

    public static FetchCnRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        return new FetchCnRepositoryImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Static, so code can construct the repository directly from ready dependencies without the
     * providers.
     */
    public static FetchCnRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            LocalUserMainInfoReader localUserMainInfoReader,
            SafeApiCall safeApiCall
    ) {
        return new FetchCnRepositoryImpl(consignmentsApis, localUserMainInfoReader, safeApiCall);
    }

    @Override
    public FetchCnRepositoryImpl get() {
        // Because Provider is raw, a mis-bound dependency surfaces as a ClassCastException only
        // when get runs.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (LocalUserMainInfoReader) this.fetchUserMainInfoUseCaseProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
