/*
 * The activity-retained component. It holds the AppComponent, keeps one RetainedLifecycleImpl
 * through a memoised GatewayFactory, and builds a FeatureFlagsModule for each activity, passing
 * itself as that component's parent. Every activity component it builds shares the same
 * AppComponent.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LocalDataModule implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent, GeneratedComponent {

    /**
     * Read inside the anonymous builder below, where this refers to the builder instead.
     */
    public final LocalDataModule self = this;

    public final AppComponent component;

    public final Provider<Object> provider;

    public LocalDataModule(AppComponent component) {

        this.component = component;
        // The first get creates the lifecycle, and every later get returns that same one.
        this.provider = DoubleCheck.provider(new GatewayFactory());
    }

    /** Builds the activity component (FeatureFlagsModule) of one activity. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is not kept, so every activity gets an equivalent component.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new FeatureFlagsModule(component, self);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because GatewayFactory returns a RetainedLifecycleImpl, which Hilt
        // defines as an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) provider.get();
    }
}
