package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import hk.d_2;

import location.FetchLocationUseCase;

import config.BuildConfig;

/**
 * Five-provider factory; each get() builds a new UpdateStatusRepositoryImpl.
 */
public final class UpdateStatusRepositoryImpl_Factory implements d_2 {
    private final d_2 consignmentsApisProvider;
    /**
     * Must yield a LocalUserMainInfoReader, whatever the field name suggests; a wrong type fails
     * only at the cast in get().
     */
    private final d_2 fetchUserMainInfoUseCaseProvider;
    private final d_2 fetchLocationUseCaseProvider;
    private final d_2 buildConfigProvider;
    private final d_2 safeApiCallProvider;

    /**
     * Provider order here is apis, user info, location, build config, SafeApiCall; create() and
     * get() rely on the same order.
     */
    private UpdateStatusRepositoryImpl_Factory(
            d_2 provider,
            d_2 provider2,
            d_2 provider3,
            d_2 provider4,
            d_2 provider5
    ) {
        this.consignmentsApisProvider = provider;
        this.fetchUserMainInfoUseCaseProvider = provider2;
        this.fetchLocationUseCaseProvider = provider3;
        this.buildConfigProvider = provider4;
        this.safeApiCallProvider = provider5;
    }

    public static UpdateStatusRepositoryImpl_Factory create(
            d_2 provider,
            d_2 provider2,
            d_2 provider3,
            d_2 provider4,
            d_2 provider5
    ) {
        return new UpdateStatusRepositoryImpl_Factory(
                provider,
                provider2,
                provider3,
                provider4,
                provider5
        );
    }

    public static UpdateStatusRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            LocalUserMainInfoReader localUserMainInfoReader,
            FetchLocationUseCase fetchLocationUseCase,
            BuildConfig buildConfig,
            SafeApiCall safeApiCall
    ) {
        return new UpdateStatusRepositoryImpl(
                consignmentsApis,
                localUserMainInfoReader,
                fetchLocationUseCase,
                buildConfig,
                safeApiCall
        );
    }

    @Override
    public UpdateStatusRepositoryImpl get() {
        // All five providers are queried on every call, so whether dependencies are shared depends
        // on those providers.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (LocalUserMainInfoReader) this.fetchUserMainInfoUseCaseProvider.get(),
                (FetchLocationUseCase) this.fetchLocationUseCaseProvider.get(),
                (BuildConfig) this.buildConfigProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
