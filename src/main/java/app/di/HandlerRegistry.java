/*
 * The view-model component for a single view model being created. It pairs each class name in KEYS
 * with a DependencyFactory built from the shared AppComponent, this registry and the handler's
 * index, and hands Hilt the resulting map of providers. The SavedStateHandle given at construction
 * is tied to that one view model. FeatureFlagsModule reads KEYS by position to build its key set,
 * so the order and count of names here govern both maps.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class HandlerRegistry implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {

    /** The view models' class names, in handler order (handler N builds KEYS[N]). */
    public static final String[] KEYS = {
            "app.account.AccountViewModel",
            "app.changepassword.ChangePasswordViewModel",
            "app.consignment.status.ConsignmentDetailViewModel",
            "app.consignment.search.ConsListViewModel",
            "app.consignee.PickupViewModel",
            "app.consignment.actions.ConsignmentViewModel",
            "app.manifest.flow.ManifestViewModel",
            "app.consignments.map.ConsignmentsMapViewModel",
            "messages.MessagesViewModel",
            "app.login.phone.PhoneNumberEntryViewModel",
            "app.sideeffects.ActionDispatcher",
            "app.profile.ProfileViewModel",
            "app.reports.ReportsViewModel",
            "app.actions.SplashViewModel",
            "app.state.SupportViewModel",
            "app.login.LoginViewModel",
            "auth.verifyotp.VerifyOtpViewModel",
            "app.state2.WalletViewModel",
    };

    /**
     * The application component, handed to each handler along with this registry.
     */
    public final AppComponent component;

    /** The SavedStateHandle of the view model being created (read by the view models that take one). */
    public final SavedStateHandle savedStateHandle;

    /**
     * There are eighteen handler fields, one per KEYS entry. Adding a view model needs a new name,
     * a new field, a new constructor line and a new slot in the handlers array.
     */
    public final DependencyFactory handler0;

    public final DependencyFactory handler1;

    public final DependencyFactory handler2;

    public final DependencyFactory handler3;

    public final DependencyFactory handler4;

    public final DependencyFactory handler5;

    public final DependencyFactory handler6;

    public final DependencyFactory handler7;

    public final DependencyFactory handler8;

    public final DependencyFactory handler9;

    public final DependencyFactory handler10;

    public final DependencyFactory handler11;

    public final DependencyFactory handler12;

    public final DependencyFactory handler13;

    public final DependencyFactory handler14;

    public final DependencyFactory handler15;

    public final DependencyFactory handler16;

    public final DependencyFactory handler17;

    /**
     * Only the component, the saved state handle and the factories are kept; the dependencies
     * argument is not stored.
     */
    public HandlerRegistry(AppComponent component, LocalDataModule dependencies, SavedStateHandle savedStateHandle) {

        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // Each handler receives this registry while it is still being constructed. component and
        // savedStateHandle are assigned above, so they are already set when the handlers are made.
        this.handler0 =
                new DependencyFactory(component, this, 0);
        this.handler1 =
                new DependencyFactory(component, this, 1);
        this.handler2 =
                new DependencyFactory(component, this, 2);
        this.handler3 =
                new DependencyFactory(component, this, 3);
        this.handler4 =
                new DependencyFactory(component, this, 4);
        this.handler5 =
                new DependencyFactory(component, this, 5);
        this.handler6 =
                new DependencyFactory(component, this, 6);
        this.handler7 =
                new DependencyFactory(component, this, 7);
        this.handler8 =
                new DependencyFactory(component, this, 8);
        this.handler9 =
                new DependencyFactory(component, this, 9);
        this.handler10 =
                new DependencyFactory(component, this, 10);
        this.handler11 =
                new DependencyFactory(component, this, 11);
        this.handler12 =
                new DependencyFactory(component, this, 12);
        this.handler13 =
                new DependencyFactory(component, this, 13);
        this.handler14 =
                new DependencyFactory(component, this, 14);
        this.handler15 =
                new DependencyFactory(component, this, 15);
        this.handler16 =
                new DependencyFactory(component, this, 16);
        this.handler17 =
                new DependencyFactory(component, this, 17);
    }

    /** The view models by class, each built by its handler. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Listed in index order. The position of each handler here must match its entry in KEYS,
        // or a class name gets another view model's provider.
        DependencyFactory[] handlers = {handler0, handler1, handler2, handler3, handler4, handler5, handler6, handler7, handler8,
                handler9, handler10, handler11, handler12, handler13, handler14, handler15, handler16, handler17};
        // Sized from KEYS.length, which is 18, so the loop puts 18 entries. A handlers array
        // shorter than KEYS would throw ArrayIndexOutOfBoundsException inside the loop.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(KEYS.length);
        for (int index = 0; index < KEYS.length; index++) {
            // The raw cast stores each handler as a Provider of ViewModel; the map's value type
            // rests only on this cast.
            builder.put(KEYS[index], (Provider) handlers[index]);
        }
        // A new map is built on each call, keyed by class name and looked up by Class.
        return LazyClassKeyMap.of(builder.build());
    }

    // No view model is created through an assisted factory.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
