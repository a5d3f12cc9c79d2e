/*
 * Builds FetchRemoteInfrastructureDataRepositoryImpl objects from a UtilApis provider and a
 * SafeApiCall provider. create is the public entry to a factory, and get resolves both providers
 * and forwards them to newInstance. Only newInstance runs the constructor, so it also serves
 * callers that already hold both values.
 */
package veldetra.app.data.remote.repository_impl.util.infrastructureData;

import veldetra.app.data.remote.api.util.UtilApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import javax.inject.Provider;

public final class FetchRemoteInfrastructureDataRepositoryImpl_Factory implements Provider<FetchRemoteInfrastructureDataRepositoryImpl> {
  private final Provider<UtilApis> utilApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private FetchRemoteInfrastructureDataRepositoryImpl_Factory(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.utilApisProvider = utilApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public FetchRemoteInfrastructureDataRepositoryImpl get() {
    // UtilApis is requested before SafeApiCall because Java evaluates arguments left to right. A
    // failure there stops the build before SafeApiCall is asked.
    return newInstance(utilApisProvider.get(), safeApiCallProvider.get());
  }

  public static FetchRemoteInfrastructureDataRepositoryImpl_Factory create(
      Provider<UtilApis> utilApisProvider, Provider<SafeApiCall> safeApiCallProvider) {
    return new FetchRemoteInfrastructureDataRepositoryImpl_Factory(utilApisProvider, safeApiCallProvider);
  }

  public static FetchRemoteInfrastructureDataRepositoryImpl newInstance(UtilApis utilApis,
      SafeApiCall safeApiCall) {
    return new FetchRemoteInfrastructureDataRepositoryImpl(utilApis, safeApiCall);
  }
}
