/*
 * Gives Dagger PickupRequestRepositoryImpl objects built from a ConsignmentsApis and a
 * SafeApiCall. Both providers are resolved anew on each get, and a fresh repository is constructed
 * every time.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import dagger.internal.Provider;

public final class PickupRequestRepositoryImpl_Factory implements Provider {
    /**
     * It is named apiProvider here, but get casts its value to ConsignmentsApis, the repository's
     * first constructor argument.
     */
    private final Provider apiProvider;
    private final Provider safeApiCallProvider;

    private PickupRequestRepositoryImpl_Factory(Provider provider, Provider provider2) {
        this.apiProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static PickupRequestRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2
    ) {
        return new PickupRequestRepositoryImpl_Factory(provider, provider2);
    }

    public static PickupRequestRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new PickupRequestRepositoryImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public PickupRequestRepositoryImpl get() {
        // These casts from raw providers are unchecked, so a wrongly typed binding fails here with
        // ClassCastException.
        return newInstance(
                (ConsignmentsApis) this.apiProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
