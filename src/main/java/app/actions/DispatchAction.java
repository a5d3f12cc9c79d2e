/*
 * Turns a SplashViewModel and an integer selector into a no-argument callback; invoke runs the
 * view-model operation that the selector picks and always returns Unit.
 */
package app.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int id;
    public final SplashViewModel owner;

    public DispatchAction(SplashViewModel owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                owner.onEvent(OpenStoreEvent.INSTANCE);
                break;
            }
            case 1: {
                owner.refreshSession();
                break;
            }
            case 2: {
                owner.checkAppVersion();
                break;
            }
            case 3: {
                owner.fetchStatusLists();
                break;
            }
            // Any id outside 0 to 3, such as the 4 that LazyErrorAction passes, also runs
            // fetchStatusLists.
            default: {
                owner.fetchStatusLists();
            }
        }
        return Unit.INSTANCE;
    }
}
