/*
 * Dagger factory for UpdateStatusRepositoryImpl, the repository here with the most dependencies.
 * It takes five providers: the consignments API, a LocalUserMainInfoReader, a
 * FetchLocationUseCase, a BuildConfig and SafeApiCall. create stores them in that order, and get
 * resolves each once per call and passes them through newInstance to a new repository. Nothing is
 * cached here, and every provider is consulted on every get.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import dagger.internal.Provider;

import util.FetchLocationUseCase;

import config.BuildConfig;

public final class UpdateStatusRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    /**
     * The name mentions a use case, but get casts this provider's value to
     * LocalUserMainInfoReader.
     */
    private final Provider fetchUserMainInfoUseCaseProvider;
    private final Provider fetchLocationUseCaseProvider;
    private final Provider buildConfigProvider;
    private final Provider safeApiCallProvider;

    private UpdateStatusRepositoryImpl_Factory(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5
    ) {
        this.consignmentsApisProvider = provider;
        this.fetchUserMainInfoUseCaseProvider = provider2;
        this.fetchLocationUseCaseProvider = provider3;
        this.buildConfigProvider = provider4;
        this.safeApiCallProvider = provider5;
    }

    /**
     * The five providers must be passed in constructor order; since they are raw, a swap compiles
     * and fails only when get casts.
     */
    public static UpdateStatusRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5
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
        // The providers are read in argument order, API first and SafeApiCall last, and any
        // provider that throws stops construction before the repository exists.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (LocalUserMainInfoReader) this.fetchUserMainInfoUseCaseProvider.get(),
                (FetchLocationUseCase) this.fetchLocationUseCaseProvider.get(),
                (BuildConfig) this.buildConfigProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
