/*
 * Builds PreferredLanguageRepositoryImpl objects from a single PrefsStore provider. create wraps
 * the provider, and get asks it for a PrefsStore each time and passes it to newInstance, which
 * calls the constructor.
 */
package veldetra.app.data.remote.repository_impl.util.language;

import app.prefs2.PrefsStore;

import javax.inject.Provider;

public final class PreferredLanguageRepositoryImpl_Factory implements Provider<PreferredLanguageRepositoryImpl> {
  /**
   * Supplies the PrefsStore that becomes the repository's only constructor argument.
   */
  private final Provider<PrefsStore> dataStoreHelperProvider;

  private PreferredLanguageRepositoryImpl_Factory(
      Provider<PrefsStore> dataStoreHelperProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public PreferredLanguageRepositoryImpl get() {
    return newInstance(dataStoreHelperProvider.get());
  }

  public static PreferredLanguageRepositoryImpl_Factory create(
      Provider<PrefsStore> dataStoreHelperProvider) {
    return new PreferredLanguageRepositoryImpl_Factory(dataStoreHelperProvider);
  }

  public static PreferredLanguageRepositoryImpl newInstance(PrefsStore dataStoreHelper) {
    return new PreferredLanguageRepositoryImpl(dataStoreHelper);
  }
}
