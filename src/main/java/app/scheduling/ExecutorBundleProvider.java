/*
 * Supplies ExecutorBundle instances on demand. get pulls one value from each of five providers,
 * casts it to the matching constructor parameter type and builds a new bundle on every call.
 * Whether the parts are shared between bundles depends on what each provider returns.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import repository.LocationRepository;

import messaging.MessageQueue;

import signals.GnssStatusCallback;

import fallback.FallbackReason;

import acceptance.AcceptanceBasis;

import access.Forbidden;

import candidates.CanonicalCandidate;

public final class ExecutorBundleProvider implements AcceptanceBasis {
    public final LocationRepository executorProvider;
    public final LocationRepository clientProvider;
    public final GnssStatusCallback transformerProvider;
    public final LocationRepository sinkProvider;
    public final LocationRepository timerProvider;

    public ExecutorBundleProvider(LocationRepository executorProvider, LocationRepository clientProvider, GnssStatusCallback transformerProvider, LocationRepository sinkProvider, LocationRepository timerProvider) {
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.transformerProvider = transformerProvider;
        this.sinkProvider = sinkProvider;
        this.timerProvider = timerProvider;
    }

    /**
     * The casts follow the constructor's order: executorProvider gives the Executor,
     * clientProvider the FallbackReason, transformerProvider the MessageQueue, sinkProvider the
     * Forbidden and timerProvider the CanonicalCandidate. A provider that yields the wrong type
     * fails here with ClassCastException.
     */
    @Override
    public final Object get() {
        return new ExecutorBundle(((Executor) executorProvider.get()), ((FallbackReason) clientProvider.get()), ((MessageQueue) transformerProvider.get()), (Forbidden) sinkProvider.get(), (CanonicalCandidate) timerProvider.get());
    }
}
