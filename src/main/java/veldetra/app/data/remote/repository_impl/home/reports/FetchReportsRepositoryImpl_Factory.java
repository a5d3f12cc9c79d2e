/*
 * Builds FetchReportsRepositoryImpl objects from three injected providers: ReportsApis, a
 * LocalUserMainInfoReader and SafeApiCall. The factory is obtained through create, which stores
 * its arguments unchanged. Each get pulls one value from every provider in that order and passes
 * them to newInstance, which runs the constructor.
 */
package veldetra.app.data.remote.repository_impl.home.reports;

import veldetra.app.data.remote.api.home.reports.ReportsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import javax.inject.Provider;

public final class FetchReportsRepositoryImpl_Factory implements Provider<FetchReportsRepositoryImpl> {
  private final Provider<ReportsApis> fetchReportsApisProvider;

  /**
   * Supplies the LocalUserMainInfoReader that becomes the repository's second constructor
   * argument.
   */
  private final Provider<LocalUserMainInfoReader> fetchUserMainInfoUseCaseProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private FetchReportsRepositoryImpl_Factory(
      Provider<ReportsApis> fetchReportsApisProvider,
      Provider<LocalUserMainInfoReader> fetchUserMainInfoUseCaseProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.fetchReportsApisProvider = fetchReportsApisProvider;
    this.fetchUserMainInfoUseCaseProvider = fetchUserMainInfoUseCaseProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public FetchReportsRepositoryImpl get() {
    // Each call asks all three providers again and builds a new repository. If one provider
    // throws, the providers after it are not asked and nothing is built.
    return newInstance(fetchReportsApisProvider.get(), fetchUserMainInfoUseCaseProvider.get(), safeApiCallProvider.get());
  }

  public static FetchReportsRepositoryImpl_Factory create(
      Provider<ReportsApis> fetchReportsApisProvider,
      Provider<LocalUserMainInfoReader> fetchUserMainInfoUseCaseProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    return new FetchReportsRepositoryImpl_Factory(fetchReportsApisProvider, fetchUserMainInfoUseCaseProvider, safeApiCallProvider);
  }

  public static FetchReportsRepositoryImpl newInstance(ReportsApis fetchReportsApis,
      LocalUserMainInfoReader fetchUserMainInfoUseCase, SafeApiCall safeApiCall) {
    return new FetchReportsRepositoryImpl(fetchReportsApis, fetchUserMainInfoUseCase, safeApiCall);
  }
}
