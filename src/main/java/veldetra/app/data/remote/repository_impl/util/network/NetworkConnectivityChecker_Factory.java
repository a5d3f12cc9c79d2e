/*
 * Builds a new NetworkConnectivityChecker on each get, using a Context pulled from the wrapped
 * provider. The constructor is private, so instances come only from create.
 */
package veldetra.app.data.remote.repository_impl.util.network;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkConnectivityChecker_Factory implements Provider {
    private final Provider appContextProvider;

    private NetworkConnectivityChecker_Factory(Provider appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    public static NetworkConnectivityChecker_Factory create(Provider appContextProvider) {
        return new NetworkConnectivityChecker_Factory(appContextProvider);
    }

    public static NetworkConnectivityChecker newInstance(Context context) {
        return new NetworkConnectivityChecker(context);
    }

    @Override
    public NetworkConnectivityChecker get() {
        // The provider is raw, so a non-Context value fails here with ClassCastException.
        return newInstance((Context) this.appContextProvider.get());
    }
}
