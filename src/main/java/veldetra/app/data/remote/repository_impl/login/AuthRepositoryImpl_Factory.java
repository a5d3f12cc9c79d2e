/*
 * Builds AuthRepositoryImpl objects from a provider of AuthApis and a provider of SafeApiCall.
 * create wraps the two providers in a factory, and get pulls one value from each and passes them
 * to newInstance, which calls the constructor. newInstance can also be used alone when both values
 * are already at hand.
 */
package veldetra.app.data.remote.repository_impl.login;

import veldetra.app.data.remote.api.login.AuthApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Provider<AuthRepositoryImpl> {
  private final Provider<AuthApis> authApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private AuthRepositoryImpl_Factory(Provider<AuthApis> authApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.authApisProvider = authApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(authApisProvider.get(), safeApiCallProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AuthApis> authApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    return new AuthRepositoryImpl_Factory(authApisProvider, safeApiCallProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthApis authApis, SafeApiCall safeApiCall) {
    return new AuthRepositoryImpl(authApis, safeApiCall);
  }
}
