/*
 * Extends AppComponent so one singleton graph also serves Hilt's activity-retained manager, which
 * asks it for a builder. Each request gets a fresh anonymous builder whose build wraps this
 * component in a new LocalDataModule.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application's component as Hilt's activity managers reach it: AppComponent plus the builder
 * of the activity-retained component. (Kept apart from AppComponent because the entry point's
 * outer class is package-private, which the Kotlin side of the DI cannot see through.)
 */
public final class SingletonComponent extends AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * The context module goes straight to AppComponent's constructor.
     */
    public SingletonComponent(ApplicationContextModule module) {
        super(module);
    }

    /** Builds the activity-retained component (LocalDataModule) for an activity's holder. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not stored; the builder only returns itself so a chained build
                // still works.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Every build makes a new LocalDataModule over this same component, so all
                // retained components share one parent graph.
                return new LocalDataModule(SingletonComponent.this);
            }
        };
    }
}
