/*
 * Builds an error snack bar for SplashViewModel only when invoked. invoke maps the stored
 * FailureReason through the view model's errorMessageMapper, resolves the retry label and attaches
 * a DispatchAction as the retry callback. The id only picks which operation that callback runs;
 * message, type and label are built the same way in every branch. Each call returns a new
 * ShowSnackBar.
 */
package app.actions;

import veldetra.driver.sapost.R;

import app.snackbar.SnackBarType;

import app.result.FailureReason;

import app.resources.FetchStringResource;

import kotlin.jvm.functions.Function0;

public final class LazyErrorAction implements Function0 {
    public final int id;
    public final SplashViewModel owner;
    public final FailureReason param;

    public LazyErrorAction(SplashViewModel owner, FailureReason param, int id) {
        this.id = id;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            // Retry runs DispatchAction 1, which calls refreshSession.
            case 0: {
                final SplashViewModel owner = this.owner;
                return new ShowSnackBar(
                        owner.errorMessageMapper.map(param),
                        SnackBarType.Error,
                        FetchStringResource.resolve(owner.fetchStringResource, R.string.retry),
                        new DispatchAction(owner, 1)
                );
            }
            // Retry runs DispatchAction 3, which calls fetchStatusLists.
            case 1: {
                final FailureReason reason = param;
                final SplashViewModel owner = this.owner;
                return new ShowSnackBar(
                        owner.errorMessageMapper.map(reason),
                        SnackBarType.Error,
                        FetchStringResource.resolve(owner.fetchStringResource, R.string.retry),
                        new DispatchAction(owner, 3)
                );
            }
            // Retry passes 4, which DispatchAction's default branch also sends to
            // fetchStatusLists.
            default: {
                final FailureReason reason = param;
                final SplashViewModel owner = this.owner;
                return new ShowSnackBar(
                        owner.errorMessageMapper.map(reason),
                        SnackBarType.Error,
                        FetchStringResource.resolve(owner.fetchStringResource, R.string.retry),
                        new DispatchAction(owner, 4)
                );
            }
        }
    }
}
