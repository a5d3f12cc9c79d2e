/*
 * Declares the single hook through which the application object receives its injected members.
 */
package app.di;

import veldetra.app.driver.ApplicationClass;

/**
 * The application's members injector (Hilt's ApplicationClass_GeneratedInjector); AppComponent
 * implements it.
 */
public interface LocationRepository {
    void injectApplicationClass(ApplicationClass application);
}
