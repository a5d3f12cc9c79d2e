/*
 * The one method through which a component sets SyncLocationService's two use cases from onCreate.
 */
package veldetra.app.presentation.util.service;

/** Sets SyncLocationService's use cases; the service component (app.di.NetworkModule) implements it. */
public interface SyncLocationService_GeneratedInjector {
    void injectSyncLocationService(SyncLocationService service);
}
