/*
 * Builds FetchManifestRepoImpl objects from two injected providers, one for ManifestApis and one
 * for SafeApiCall. The factory is obtained through create. Each get then pulls a value from both
 * providers and hands them to newInstance, which runs the constructor.
 */
package veldetra.app.data.remote.repository_impl.home.manifest;

import veldetra.app.data.remote.api.home.manifest.ManifestApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import javax.inject.Provider;

public final class FetchManifestRepoImpl_Factory implements Provider<FetchManifestRepoImpl> {
  private final Provider<ManifestApis> manifestApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private FetchManifestRepoImpl_Factory(Provider<ManifestApis> manifestApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.manifestApisProvider = manifestApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public FetchManifestRepoImpl get() {
    // Java evaluates arguments left to right, so the ManifestApis provider is asked first. Each
    // call builds a new repository object.
    return newInstance(manifestApisProvider.get(), safeApiCallProvider.get());
  }

  public static FetchManifestRepoImpl_Factory create(
      Provider<ManifestApis> manifestApisProvider, Provider<SafeApiCall> safeApiCallProvider) {
    return new FetchManifestRepoImpl_Factory(manifestApisProvider, safeApiCallProvider);
  }

  public static FetchManifestRepoImpl newInstance(ManifestApis manifestApis,
      SafeApiCall safeApiCall) {
    return new FetchManifestRepoImpl(manifestApis, safeApiCall);
  }
}
