/*
 * Application subclass that owns a Hilt component manager created in the constructor. On startup
 * it asks that component to inject this object once, then runs the framework onCreate, and only
 * then initializes Clarity with the application context.
 */
package veldetra.app.driver;

import android.app.Application;

import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.ClarityConfig;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import supplier.ApplicationProvider;

import app.di.LocationRepository;

public final class ApplicationClass
        extends Application
        implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager injector;
    public boolean initialized = false;

    // Touches the component once, then runs the framework's onCreate.
    public final void injectOnce() {
        // The flag prevents a second injection if injectOnce runs again. super.onCreate is still
        // called on every call.
        if (!initialized) {
            initialized = true;
            ((LocationRepository) injector.generatedComponent()).injectApplicationClass(this);
        }

        super.onCreate();
    }


    public ApplicationClass() {
        // Created in the constructor, so generatedComponent can be called before onCreate.
        this.injector = new ApplicationComponentManager(new ApplicationProvider(this));
    }

    @Override
    public Object generatedComponent() {
        return injector.generatedComponent();
    }


    @Override
    public void onCreate() {
        // Injection must finish before Clarity starts, so that injected fields are set by then.
        injectOnce();
        ClarityConfig config =
                new ClarityConfig("YOUR_CLARITY_PROJECT_ID");
        Clarity.initialize(getApplicationContext(), config);
    }
}
