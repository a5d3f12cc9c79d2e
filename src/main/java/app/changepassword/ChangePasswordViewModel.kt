package app.changepassword

import app.auth.AuthRepository
import app.effects.PasswordChangeAction
import app.errors.ErrorMessageMapper
import app.passwordchange.ConfirmPasswordChange
import app.passwordchange.DismissPasswordChange
import app.passwordchange.NewPasswordChange
import app.passwordchange.OldPasswordChange
import app.passwordchange.PasswordChangeEvent
import app.passwordchange.PasswordChangeState
import app.passwordchange.SubmitPasswordChange
import app.strings.FetchStringResource
import app.ui.base.BaseViewModel2
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class ChangePasswordViewModel(
    private val changePasswordUseCase: AuthRepository,
    private val fetchStringResource: FetchStringResource,
    private val errorMessageMapper: ErrorMessageMapper
) :
    BaseViewModel2<PasswordChangeState, PasswordChangeEvent, PasswordChangeAction>() {

    /**
     * Called from the base constructor, so the injected properties are not yet assigned here and
     * must not be used.
     */
    override fun createInitialState(): PasswordChangeState {
        return PasswordChangeState()
    }

    /**
     * Reached through sendEvent, so this runs in a viewModelScope coroutine.
     */
    override fun handleEvent(event: PasswordChangeEvent) {
        when (event) {
            // DismissPasswordChange is matched by equality, not a type check. Its effect is
            // emitted in a separate coroutine.
            DismissPasswordChange -> sendEffect { PasswordChangeAction.OnDismissScreen }
            is ConfirmPasswordChange -> reduceState(
                StateReducer(event)
                )
            is NewPasswordChange -> reduceState(StateReducer(event))
            is OldPasswordChange -> reduceState(StateReducer(event))
            is SubmitPasswordChange -> {
                viewModelScope.launch(
                    context = EmptyCoroutineContext,
                    start = CoroutineStart.DEFAULT
                ) {
                }
            }
        }
    }
}
