/*
 * Lifecycle observer for a FragmentActivity. Mode 0 cancels pending input events on stop. Any
 * other mode does the activity's destroy-time teardown.
 */
package app.ui.compat;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCleanup implements LifecycleEventObserver {
    public final FragmentActivity host;
    public final int mode;

    public LifecycleCleanup(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.host = fragmentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.mode) {
            case 0:
                Window window;
                View peekDecorView;
                Activity activity = this.host;
                // peekDecorView returns null instead of creating a decor view, so a window without
                // one is left alone.
                if (event == Lifecycle.Event.ON_STOP && (window = activity.getWindow()) != null && (peekDecorView = window.peekDecorView()) != null) {
                    peekDecorView.cancelPendingInputEvents();
                    return;
                }
                return;
            default:
                FragmentActivity destroyed = this.host;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // On destroy, the saved context is cleared first, whatever the reason for
                    // destruction.
                    destroyed.contextHelper.context = null;
                    // During a configuration change the view model store is kept, so a() is only
                    // called on a real finish.
                    if (!destroyed.isChangingConfigurations()) {
                        destroyed.getViewModelStore().a();
                    }
                    FullyDrawnReporter reporter = destroyed.drawnReporter;
                    Activity reporterActivity = reporter.activity;
                    // Both the reporter's posted callbacks and its draw listener are removed from
                    // the decor view, so neither fires after destruction.
                    reporterActivity.getWindow().getDecorView().removeCallbacks(reporter);
                    reporterActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(reporter);
                    return;
                }
                return;
        }
    }
}
