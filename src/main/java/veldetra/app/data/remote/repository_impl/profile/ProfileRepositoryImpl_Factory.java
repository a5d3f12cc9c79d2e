/*
 * Builds ProfileRepositoryImpl objects from a ProfileApis provider and a SafeApiCall provider,
 * held in final fields that the private constructor sets once.
 */
package veldetra.app.data.remote.repository_impl.profile;

import veldetra.app.data.remote.api.profile.ProfileApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Provider<ProfileRepositoryImpl> {
  private final Provider<ProfileApis> profileApisProvider;

  private final Provider<SafeApiCall> safeApiCallProvider;

  private ProfileRepositoryImpl_Factory(Provider<ProfileApis> profileApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    this.profileApisProvider = profileApisProvider;
    this.safeApiCallProvider = safeApiCallProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    return newInstance(profileApisProvider.get(), safeApiCallProvider.get());
  }

  /**
   * This is the only way to get a factory from outside the class. A null provider passed here is
   * stored, and it only fails, with a NullPointerException, when get runs.
   */
  public static ProfileRepositoryImpl_Factory create(Provider<ProfileApis> profileApisProvider,
      Provider<SafeApiCall> safeApiCallProvider) {
    return new ProfileRepositoryImpl_Factory(profileApisProvider, safeApiCallProvider);
  }

  public static ProfileRepositoryImpl newInstance(ProfileApis profileApis,
      SafeApiCall safeApiCall) {
    return new ProfileRepositoryImpl(profileApis, safeApiCall);
  }
}
