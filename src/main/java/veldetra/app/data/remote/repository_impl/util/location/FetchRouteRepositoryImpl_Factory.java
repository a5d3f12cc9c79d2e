/*
 * Builds FetchRouteRepositoryImpl objects from a UtilApis provider and a SafeApiCall provider.
 * create stores both in a factory. Each get pulls one value from each, UtilApis first, and passes
 * them to newInstance, which calls the constructor.
 */
package veldetra.app.data.remote.repository_impl.util.location;

import veldetra.app.data.remote.api.util.UtilApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import javax.inject.Provider;

public final class FetchRouteRepositoryImpl_Factory implements Provider<FetchRouteRepositoryImpl> {
  private final Provider<UtilApis> utilApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private FetchRouteRepositoryImpl_Factory(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.utilApisProvider = utilApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public FetchRouteRepositoryImpl get() {
    return newInstance(utilApisProvider.get(), safeApiCallProvider.get());
  }

  public static FetchRouteRepositoryImpl_Factory create(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    return new FetchRouteRepositoryImpl_Factory(utilApisProvider, safeApiCallProvider);
  }

  /**
   * Takes ready values instead of providers, so it can build the repository without a factory. It
   * adds no checks before calling the constructor.
   */
  public static FetchRouteRepositoryImpl newInstance(UtilApis utilApis, SafeApiCall safeApiCall) {
    return new FetchRouteRepositoryImpl(utilApis, safeApiCall);
  }
}
