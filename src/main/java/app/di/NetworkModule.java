package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import route.LocationUseCase;

import util.FetchLocationUseCase;

import veldetra.app.presentation.util.service.SyncLocationService;
import veldetra.app.presentation.util.service.SyncLocationService_GeneratedInjector;

public final class NetworkModule implements SyncLocationService_GeneratedInjector, ServiceComponent, GeneratedComponent {

    public final AppComponent component;

    /**
     * Only stores the component; this module creates nothing itself.
     */
    public NetworkModule(AppComponent component) {

        this.component = component;
    }

    @Override
    public void injectSyncLocationService(SyncLocationService service) {
        service.fetchLocationUseCase = (FetchLocationUseCase) component.fetchLocationUseCaseProvider.get();
        service.sendLocationUseCase = (LocationUseCase) component.locationUseCaseProvider.get();
    }
}
