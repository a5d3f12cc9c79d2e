/*
 * Creates ResendPodRepoImpl for Dagger. The private constructor stores the consignments API and
 * SafeApiCall providers, and create is the only way to obtain a factory. get builds a new
 * repository from one value of each provider.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import dagger.internal.Provider;

public final class ResendPodRepoImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    private final Provider safeApiCallProvider;

    private ResendPodRepoImpl_Factory(Provider provider, Provider provider2) {
        this.consignmentsApisProvider = provider;
        this.safeApiCallProvider = provider2;
    }

    public static ResendPodRepoImpl_Factory create(
            Provider provider,
            Provider provider2
    ) {
        return new ResendPodRepoImpl_Factory(provider, provider2);
    }

    /**
     * Can also be used without Dagger to build the repository from dependencies already in hand.
     */
    public static ResendPodRepoImpl newInstance(
            ConsignmentsApis consignmentsApis,
            SafeApiCall safeApiCall
    ) {
        return new ResendPodRepoImpl(consignmentsApis, safeApiCall);
    }

    @Override
    public ResendPodRepoImpl get() {
        // Raw providers make these casts unchecked, so a mismatched binding throws at this point.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
