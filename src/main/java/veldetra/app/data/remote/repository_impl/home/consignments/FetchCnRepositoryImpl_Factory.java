package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import hk.d_2;

/**
 * Creates a fresh FetchCnRepositoryImpl on each get() from three stored providers.
 */
public final class FetchCnRepositoryImpl_Factory implements d_2 {
    private final d_2 consignmentsApisProvider;
    /**
     * Supplies the LocalUserMainInfoReader despite the use-case name; a mismatched type fails only
     * when get() casts it.
     */
    private final d_2 fetchUserMainInfoUseCaseProvider;
    private final d_2 safeApiCallProvider;

    private FetchCnRepositoryImpl_Factory(
            d_2 provider,
            d_2 provider2,
            d_2 provider3
    ) {
        this.consignmentsApisProvider = provider;
        this.fetchUserMainInfoUseCaseProvider = provider2;
        this.safeApiCallProvider = provider3;
    }

    public static FetchCnRepositoryImpl_Factory create(
            d_2 provider,
            d_2 provider2,
            d_2 provider3
    ) {
        return new FetchCnRepositoryImpl_Factory(provider, provider2, provider3);
    }

    public static FetchCnRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            LocalUserMainInfoReader localUserMainInfoReader,
            SafeApiCall safeApiCall
    ) {
        return new FetchCnRepositoryImpl(consignmentsApis, localUserMainInfoReader, safeApiCall);
    }

    @Override
    public FetchCnRepositoryImpl get() {
        // Order here must match the FetchCnRepositoryImpl constructor; providers are queried on
        // every call.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (LocalUserMainInfoReader) this.fetchUserMainInfoUseCaseProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
