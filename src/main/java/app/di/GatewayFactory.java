/*
 * Returns a new RetainedLifecycleImpl on each get. LocalDataModule wraps it in DoubleCheck, so
 * each retained component keeps exactly one.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class GatewayFactory implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
