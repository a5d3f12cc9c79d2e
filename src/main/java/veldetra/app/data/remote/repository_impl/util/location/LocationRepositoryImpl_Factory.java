/*
 * Builds LocationRepositoryImpl objects from four providers: UtilApis,
 * LocalUserMainInfoRepository, BuildConfig and SafeApiCall. Unlike the other factories here, this
 * class implements dagger.internal.Provider and holds its dependencies in that type. create stores
 * the four providers. Each get pulls one value from each, in that order, and newInstance passes
 * them to the constructor.
 */
package veldetra.app.data.remote.repository_impl.util.location;

import veldetra.app.data.remote.api.util.UtilApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import config.BuildConfig;

import dagger.internal.Provider;

import app.auth2.LocalUserMainInfoRepository;

public final class LocationRepositoryImpl_Factory implements Provider<LocationRepositoryImpl> {
  private final Provider<UtilApis> utilApisProvider;

  /**
   * Supplies the LocalUserMainInfoRepository, which is second in every argument list here.
   */
  private final Provider<LocalUserMainInfoRepository> localUserMainInfoRepositoryProvider;

  private final Provider<BuildConfig> buildConfigProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private LocationRepositoryImpl_Factory(Provider<UtilApis> utilApisProvider,
      Provider<LocalUserMainInfoRepository> localUserMainInfoRepositoryProvider,
      Provider<BuildConfig> buildConfigProvider, Provider<SafeApiCall> safeApiCallProvider) {
    this.utilApisProvider = utilApisProvider;
    this.localUserMainInfoRepositoryProvider = localUserMainInfoRepositoryProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // The order here is UtilApis, LocalUserMainInfoRepository, BuildConfig, SafeApiCall, which
    // puts SafeApiCall last, unlike factories such as CheckVersionRepositoryImpl_Factory that take
    // it second. A call site must follow this class's own parameter order.
    return newInstance(utilApisProvider.get(), localUserMainInfoRepositoryProvider.get(), buildConfigProvider.get(), safeApiCallProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(Provider<UtilApis> utilApisProvider,
      Provider<LocalUserMainInfoRepository> localUserMainInfoRepositoryProvider,
      Provider<BuildConfig> buildConfigProvider, Provider<SafeApiCall> safeApiCallProvider) {
    return new LocationRepositoryImpl_Factory(utilApisProvider, localUserMainInfoRepositoryProvider, buildConfigProvider, safeApiCallProvider);
  }

  public static LocationRepositoryImpl newInstance(UtilApis utilApis,
      LocalUserMainInfoRepository localUserMainInfoRepository, BuildConfig buildConfig,
      SafeApiCall safeApiCall) {
    return new LocationRepositoryImpl(utilApis, localUserMainInfoRepository, buildConfig, safeApiCall);
  }
}
