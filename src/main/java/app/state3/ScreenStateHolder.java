/*
 * Observable screen state backed by mutable state cells. stateValue holds the current StepParams
 * and errorValue holds the last reported error, and both start null. Four derived states are built
 * from StateFlagProvider selectors; isClosed and isReady are kept as fields. Errors reach
 * observers in two ways: errorValue is updated and the eventChannel is completed with an
 * ErrorEvent.
 */
package app.state3;

import state.ComposeEffectHandler;
import state.DerivedViewState;
import state.MutableViewState;
import state.ObservableState;

import animation.StepParams;

import coroutines.CoroutineLauncher;
import coroutines.DeferredFetch;
import coroutines.ErrorEvent;
import coroutines.EventChannel;

public final class ScreenStateHolder implements ObservableState {
    public final DeferredFetch eventChannel = CoroutineLauncher.create();
    public final MutableViewState stateValue = ComposeEffectHandler.mutableStateOf(null);
    public final MutableViewState errorValue = ComposeEffectHandler.mutableStateOf(null);
    public final DerivedViewState isClosed;
    public final DerivedViewState isReady;

    public ScreenStateHolder() {
        ComposeEffectHandler.derivedStateOf(new StateFlagProvider(this, 2));
        this.isClosed = ComposeEffectHandler.derivedStateOf(new StateFlagProvider(this, 0));
        ComposeEffectHandler.derivedStateOf(new StateFlagProvider(this, 1));
        this.isReady = ComposeEffectHandler.derivedStateOf(new StateFlagProvider(this, 3));
    }

    @Override
    public final Object getValue() {
        return (StepParams) this.stateValue.getValue();
    }

    /**
     * Synchronized so that concurrent reports check isClosed and then write the error one at a
     * time. While isClosed reads true, the error is dropped and neither errorValue nor the channel
     * changes.
     */
    public final synchronized void reportError(Throwable error) {
        if (((Boolean) this.isClosed.getValue()).booleanValue()) {
        } else {
            this.errorValue.setValue(error);
            EventChannel eventChannel = this.eventChannel;
            eventChannel.makeCompleting(new ErrorEvent(error, false));
        }
    }
}
