/*
 * Builds a new SafeApiCall on each get, using a NetworkConnectivityChecker fetched from the
 * wrapped provider. The static create is the only way to obtain the factory.
 */
package veldetra.app.data.remote.repository_impl.util.network;

import javax.inject.Provider;

public final class SafeApiCall_Factory implements Provider {
    private final Provider networkConnectivityCheckerProvider;

    private SafeApiCall_Factory(Provider networkConnectivityCheckerProvider) {
        this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
    }

    public static SafeApiCall_Factory create(Provider networkConnectivityCheckerProvider) {
        return new SafeApiCall_Factory(networkConnectivityCheckerProvider);
    }

    public static SafeApiCall newInstance(NetworkConnectivityChecker networkConnectivityChecker) {
        return new SafeApiCall(networkConnectivityChecker);
    }

    @Override
    public SafeApiCall get() {
        // The cast checks the raw provider's value, so a wrong type throws ClassCastException on
        // get.
        return newInstance((NetworkConnectivityChecker) this.networkConnectivityCheckerProvider.get());
    }
}
