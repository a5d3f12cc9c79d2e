/*
 * The service-level component. It fills the injected fields of SyncLocationService and FcmService
 * directly from the application component's memoised providers, so services share the same
 * use-case and config objects as the rest of the app. AppComponent's service builder makes a new
 * one on each build, and it holds only that component.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import route.LocationUseCase;

import util.FetchLocationUseCase;

import account.TokenUseCase;

import app.user.info.LocalUserMainInfoReader;

import config.BuildConfig;

import veldetra.app.presentation.util.service.FcmService;
import veldetra.app.presentation.util.service.FcmService_GeneratedInjector;
import veldetra.app.presentation.util.service.SyncLocationService;
import veldetra.app.presentation.util.service.SyncLocationService_GeneratedInjector;

public final class NetworkModule implements FcmService_GeneratedInjector, SyncLocationService_GeneratedInjector, ServiceComponent, GeneratedComponent {

    public final AppComponent component;

    public NetworkModule(AppComponent component) {

        this.component = component;
    }

    @Override
    public void injectSyncLocationService(SyncLocationService service) {
        // Indices 24 and 82. Assigning replaces whatever the fields held, so injecting twice just
        // stores the same memoised objects again.
        service.fetchLocationUseCase = (FetchLocationUseCase) component.fetchLocationUseCaseProvider.get();
        service.sendLocationUseCase = (LocationUseCase) component.locationUseCaseProvider.get();
    }

    @Override
    public void injectFcmService(FcmService service) {
        // Indices 63, 5 and 28. The user-info reader here is the index 5 binding, not the index 3
        // object that MainActivity receives.
        service.updateFcmTokenUseCase = (TokenUseCase) component.tokenUseCaseProvider.get();
        service.fetchUserMainInfoUseCase = (LocalUserMainInfoReader) component.fetchUserMainInfoUseCaseProvider.get();
        service.buildConfig = (BuildConfig) component.buildConfigProviderProvider.get();
    }
}
