/*
 * A one-method contract that a component implements to set a MainActivity's injected fields.
 */
package veldetra.app.presentation.screens.activity;

/** Sets MainActivity's injected fields; the activity component (app.di.FeatureFlagsModule) implements it. */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity activity);
}
