/*
 * Coroutine body that hides the software keyboard while the observed login screen state reports
 * loading. Variant 0 reads the State as a VerifyOtpState and any other variant reads it as a
 * LoginUiState; both take the same steps. invoke builds a fresh copy through create with the given
 * continuation and runs it at once, so each launch starts from a new instance holding the same
 * State and keyboard controller.
 */
package auth.verifyotp;

import app.login.LoginUiState;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Arity 2 passed to super matches Function2, with a CoroutineScope and a Continuation as the two
 * arguments.
 */
public final class LoginStateWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final SoftwareKeyboardController action;
    /**
     * The State's current value is read each time the body runs, not captured at construction.
     */
    public final State stateFlow;

    public LoginStateWatcher(State state, SoftwareKeyboardController handle, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.stateFlow = state;
        this.action = handle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only variant 0 is kept as is; any other value becomes 1 in the copy.
        switch (this.variant) {
            case 0:
                return new LoginStateWatcher(this.stateFlow, this.action, continuation, 0);
            default:
                return new LoginStateWatcher(this.stateFlow, this.action, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                // Unit is handed in as the initial result, and the body returns Unit without
                // suspending unless a cast or the keyboard call throws.
                return ((LoginStateWatcher) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                return ((LoginStateWatcher) create(coroutineScope2, continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when resumed with a failure result; the initial Unit passes through.
                ResultKt.throwOnFailure(obj);
                // Calls hide() on the keyboard only while isLoading is true, and skips it when the
                // action is null. Returns Unit without suspending.
                if (((VerifyOtpState) this.stateFlow.getValue()).isLoading() == true) {
                    SoftwareKeyboardController actionHandle = this.action;
                    if (actionHandle != null) {
                        actionHandle.hide();
                    }
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Same rule as variant 0, but the State value must be a LoginUiState or the cast
                // throws ClassCastException.
                if (((LoginUiState) this.stateFlow.getValue()).isLoading() == true) {
                    SoftwareKeyboardController actionHandle2 = this.action;
                    if (actionHandle2 != null) {
                        actionHandle2.hide();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
