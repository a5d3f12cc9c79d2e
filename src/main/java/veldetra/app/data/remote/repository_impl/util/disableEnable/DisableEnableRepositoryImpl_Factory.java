/*
 * Builds DisableEnableRepositoryImpl objects from a UtilApis provider and a SafeApiCall provider.
 * create wraps both providers in a factory. Every get call pulls one value from each and hands
 * them to newInstance, which calls the constructor.
 */
package veldetra.app.data.remote.repository_impl.util.disableEnable;

import veldetra.app.data.remote.api.util.UtilApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import javax.inject.Provider;

public final class DisableEnableRepositoryImpl_Factory implements Provider<DisableEnableRepositoryImpl> {
  private final Provider<UtilApis> utilApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private DisableEnableRepositoryImpl_Factory(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.utilApisProvider = utilApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public DisableEnableRepositoryImpl get() {
    // A new repository is built on each call. Whether the two dependencies are shared between
    // calls depends on the providers passed to create.
    return newInstance(utilApisProvider.get(), safeApiCallProvider.get());
  }

  public static DisableEnableRepositoryImpl_Factory create(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    return new DisableEnableRepositoryImpl_Factory(utilApisProvider, safeApiCallProvider);
  }

  public static DisableEnableRepositoryImpl newInstance(UtilApis utilApis,
      SafeApiCall safeApiCall) {
    return new DisableEnableRepositoryImpl(utilApis, safeApiCall);
  }
}
