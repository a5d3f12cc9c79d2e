/*
 * Keeps the application it is given, and whenever get is called builds a SingletonComponent around
 * an ApplicationContextModule that wraps it.
 */
package supplier;

import android.app.Application;

import app.di.SingletonComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Supplies the application's singleton component (Hilt's ComponentSupplier), built on the
 * application context. ApplicationComponentManager asks for it once.
 */
public final class ApplicationProvider implements ComponentSupplier {

    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // Every call makes a new component, so a caller wanting one shared instance has to keep
        // the first result.
        return new SingletonComponent(new ApplicationContextModule(application));
    }
}
