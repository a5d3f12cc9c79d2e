/*
 * Executor whose dispatchMode picks where a task runs. 0 runs it on the calling thread before
 * execute returns, and any other value hands it to the executor held in AppContainer's components.
 */
package app.measurement;

import app.di.AppContainer;
import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int dispatchMode;

    public SwitchingExecutor(int mode) {
        this.dispatchMode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.dispatchMode) {
            case 0:
                runnable.run();
                return;
            default:
                AppContainer appContainer = AppContainer.getInstance();
                appContainer.components.executor.execute(runnable);
                return;
        }
    }
}
