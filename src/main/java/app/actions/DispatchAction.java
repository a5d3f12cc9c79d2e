package app.actions;

import runtime.Unit;

import functions.ActionClickHandler;

public final class DispatchAction implements ActionClickHandler {
    public final int id;
    public final SplashViewModel owner;

    public DispatchAction(SplashViewModel owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Id 3 and every unknown id run fetchStatusLists. LazyErrorAction passes 4, which reaches
        // the default branch.
        switch (id) {
            case 0: {
                owner.onEvent(SampleOrigin.INSTANCE);
                break;
            }
            case 1: {
                SplashViewModel.refreshSession(owner);
                break;
            }
            case 2: {
                SplashViewModel.checkAppVersion(owner);
                break;
            }
            case 3: {
                SplashViewModel.fetchStatusLists(owner);
                break;
            }
            default: {
                SplashViewModel.fetchStatusLists(owner);
            }
        }
        // Returns Unit whichever branch ran, so callers get nothing from the result.
        return Unit.INSTANCE;
    }
}
