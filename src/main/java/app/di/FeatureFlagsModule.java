/*
 * The activity-level component for MainActivity. It injects the activity from the application
 * component's shared providers. It also gives Hilt's view-model factory the set of view-model keys
 * and a builder that makes a HandlerRegistry for each view model created. It holds the
 * AppComponent and the LocalDataModule it was built from and passes both to every HandlerRegistry.
 * The key list in a() is taken from HandlerRegistry.KEYS, so both classes must list the same
 * names.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

import app.user.info.UserMainInfoSaver;

import veldetra.app.presentation.screens.activity.MainActivity;
import veldetra.app.presentation.screens.activity.MainActivity_GeneratedInjector;

public final class FeatureFlagsModule implements MainActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ActivityComponent, GeneratedComponent {

    /**
     * Passed to every HandlerRegistry this activity builds, so view models draw on the same
     * application-wide memoised objects.
     */
    public final AppComponent component;

    public final LocalDataModule dependencies;

    public FeatureFlagsModule(AppComponent component, LocalDataModule dependencies) {

        this.component = component;
        this.dependencies = dependencies;
    }

    // Class names of the view models, each mapped to true.
    public final Map<Class<?>, Boolean> a() {
        // The map is sized for 18 entries, the length of HandlerRegistry.KEYS. Entries 0 to 17 are
        // put one by one, so a name added to KEYS is left out here unless a line is also added.
        MapBuilder<String, Boolean> builder =
                MapBuilder.newMapBuilder(18);
        builder.put(HandlerRegistry.KEYS[0], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[1], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[2], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[3], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[4], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[5], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[6], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[7], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[8], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[9], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[10], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[11], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[12], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[13], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[14], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[15], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[16], Boolean.TRUE);

        builder.put(HandlerRegistry.KEYS[17], Boolean.TRUE);
        Map<String, Boolean> map = builder.build();
        // LazyClassKeyMap looks entries up by the Class's name, which lets this map be built from
        // strings.
        return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // A new map is built on every call.
        return a();
    }

    /** Builds the component that creates one view model, with that view model's SavedStateHandle. */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Stays null if savedStateHandle is never called before build, and the HandlerRegistry
            // then receives null.
            SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is not kept.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Every build makes a fresh HandlerRegistry with this activity's two parent
                // components and the last handle that was set.
                return new HandlerRegistry(component, dependencies, savedStateHandle);
            }
        };
    }

    /** Hands the activity's view-model factory its keys and a builder of view-model components. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls a() again, so the factory gets its own newly built key map.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(a(), getViewModelComponentBuilder());
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        // Every MainActivity receives the same object, because the index 3 provider is memoised in
        // the application component.
        activity.userMainInfoSaver = (UserMainInfoSaver) component.updateUserMainInfoUseCaseProvider.get();
    }
}
