/*
 * Builds ConsignmentsRepositoryImpl for Dagger from three providers. create stores them, and each
 * get call pulls one value from every provider and passes them through newInstance to the
 * constructor. The factory keeps no built instance, so each get yields a new repository, and the
 * providers decide whether their own values are shared.
 */
package veldetra.app.data.remote.repository_impl.home.consignments;

import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import app.user.info.LocalUserMainInfoReader;

import dagger.internal.Provider;

public final class ConsignmentsRepositoryImpl_Factory implements Provider {
    private final Provider consignmentsApisProvider;
    /**
     * Despite its name, this provider must supply the LocalUserMainInfoReader that get casts its
     * value to.
     */
    private final Provider fetchUserMainInfoUseCaseProvider;
    private final Provider safeApiCallProvider;

    private ConsignmentsRepositoryImpl_Factory(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        this.consignmentsApisProvider = provider;
        this.fetchUserMainInfoUseCaseProvider = provider2;
        this.safeApiCallProvider = provider3;
    }

    public static ConsignmentsRepositoryImpl_Factory create(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        return new ConsignmentsRepositoryImpl_Factory(provider, provider2, provider3);
    }

    public static ConsignmentsRepositoryImpl newInstance(
            ConsignmentsApis consignmentsApis,
            LocalUserMainInfoReader localUserMainInfoReader,
            SafeApiCall safeApiCall
    ) {
        return new ConsignmentsRepositoryImpl(consignmentsApis, localUserMainInfoReader, safeApiCall);
    }

    @Override
    public ConsignmentsRepositoryImpl get() {
        // The providers are raw, so these casts are unchecked until run time, and a provider bound
        // to the wrong type fails here with ClassCastException.
        return newInstance(
                (ConsignmentsApis) this.consignmentsApisProvider.get(),
                (LocalUserMainInfoReader) this.fetchUserMainInfoUseCaseProvider.get(),
                (SafeApiCall) this.safeApiCallProvider.get()
        );
    }
}
