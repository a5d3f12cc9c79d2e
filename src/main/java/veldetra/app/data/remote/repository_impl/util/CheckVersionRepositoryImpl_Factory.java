/*
 * Builds CheckVersionRepositoryImpl objects from four injected providers: UtilApis, SafeApiCall,
 * BuildConfig and a LocalUserMainInfoReader. create stores the providers in a factory. Each get
 * pulls one value from each provider, in that order, and newInstance passes them to the
 * constructor in the same order.
 */
package veldetra.app.data.remote.repository_impl.util;

import config.BuildConfig;

import veldetra.app.data.remote.api.util.UtilApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import javax.inject.Provider;

public final class CheckVersionRepositoryImpl_Factory implements Provider<CheckVersionRepositoryImpl> {
  private final Provider<UtilApis> utilApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private final Provider<BuildConfig> buildConfigProvider;

  /**
   * Supplies the LocalUserMainInfoReader, which goes last in every argument list here.
   */
  private final Provider<LocalUserMainInfoReader> fetchUserMainInfoUseCaseProvider;

  private CheckVersionRepositoryImpl_Factory(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider, Provider<BuildConfig> buildConfigProvider,
      Provider<LocalUserMainInfoReader> fetchUserMainInfoUseCaseProvider) {
    this.utilApisProvider = utilApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.fetchUserMainInfoUseCaseProvider = fetchUserMainInfoUseCaseProvider;
  }

  @Override
  public CheckVersionRepositoryImpl get() {
    // Values are passed in the order UtilApis, SafeApiCall, BuildConfig, reader, matching
    // newInstance. Adding a dependency means adding it at the same position in the fields, the
    // constructor, create, this call and newInstance.
    return newInstance(utilApisProvider.get(), safeApiCallProvider.get(), buildConfigProvider.get(), fetchUserMainInfoUseCaseProvider.get());
  }

  public static CheckVersionRepositoryImpl_Factory create(Provider<UtilApis> utilApisProvider,
      Provider<SafeApiCall> safeApiCallProvider, Provider<BuildConfig> buildConfigProvider,
      Provider<LocalUserMainInfoReader> fetchUserMainInfoUseCaseProvider) {
    return new CheckVersionRepositoryImpl_Factory(utilApisProvider, safeApiCallProvider, buildConfigProvider, fetchUserMainInfoUseCaseProvider);
  }

  public static CheckVersionRepositoryImpl newInstance(UtilApis utilApis, SafeApiCall safeApiCall,
      BuildConfig buildConfig, LocalUserMainInfoReader fetchUserMainInfoUseCase) {
    return new CheckVersionRepositoryImpl(utilApis, safeApiCall, buildConfig, fetchUserMainInfoUseCase);
  }
}
