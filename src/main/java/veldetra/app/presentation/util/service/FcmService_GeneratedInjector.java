/*
 * The one method through which a component sets FcmService's lateinit fields from onCreate.
 */
package veldetra.app.presentation.util.service;

/** Sets FcmService's use cases; the service component (app.di.NetworkModule) implements it. */
public interface FcmService_GeneratedInjector {
    void injectFcmService(FcmService service);
}
