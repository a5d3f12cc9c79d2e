/*
 * Drives a password-change screen: the three field edits become state copies through StateReducer,
 * dismissal sends a dismiss effect, and a submit runs the use case's flow, turning loading,
 * success and error results into state changes and effects. Events reach handleEvent through the
 * base class's sendEvent, which runs it in a coroutine on viewModelScope.
 */
package app.changepassword

import account.PasswordUseCase
import app.effects.PasswordChangeAction
import app.errors.ErrorMessageMapper
import app.passwordchange.ConfirmPasswordChange
import app.passwordchange.DismissPasswordChange
import app.passwordchange.NewPasswordChange
import app.passwordchange.OldPasswordChange
import app.passwordchange.PasswordChangeEvent
import app.passwordchange.PasswordChangeState
import app.passwordchange.ShowSnackBar
import app.passwordchange.SubmitPasswordChange
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.navigation.ui.ActionLambda
import app.ui.nav.ActionLambda as StateLambda
import app.ui.base.BaseViewModel2
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import veldetra.driver.sapost.R

/**
 * The generic arguments tie this view model to the password-change state, event and action types
 * that BaseViewModel2 stores and emits.
 */
class ChangePasswordViewModel(
    private val changePasswordUseCase: PasswordUseCase,
    val fetchStringResource: FetchStringResource,
    val errorMessageMapper: ErrorMessageMapper
) :
    BaseViewModel2<PasswordChangeState, PasswordChangeEvent, PasswordChangeAction>() {

    /**
     * The base class calls this once while it is being constructed, so the screen starts from a
     * default PasswordChangeState.
     */
    override fun createInitialState(): PasswordChangeState {
        return PasswordChangeState()
    }

    /**
     * The three field events share StateReducer, which picks the field to replace from the event's
     * type.
     */
    override fun handleEvent(event: PasswordChangeEvent) {
        when (event) {
            // DismissPasswordChange is matched by equality rather than by type, so it is a single
            // object; the screen receives OnDismissScreen through the effects flow.
            DismissPasswordChange -> sendEffect { PasswordChangeAction.OnDismissScreen }
            is ConfirmPasswordChange -> reduceState(
                StateReducer(event)
                )
            is NewPasswordChange -> reduceState(StateReducer(event))
            is OldPasswordChange -> reduceState(StateReducer(event))
            is SubmitPasswordChange -> {
                // The request runs in its own coroutine on viewModelScope, so it is cancelled when
                // the view model is cleared, and each submit starts its own collection.
                viewModelScope.launch(
                    context = EmptyCoroutineContext,
                    start = CoroutineStart.DEFAULT
                ) {
                    // The three fields are read once, when the request starts.
                    val fields = state.value
                    // Results are handled in the order the use case's flow emits them, and each
                    // one updates state before the next arrives.
                    changePasswordUseCase(fields.oldPassword, fields.newPassword, fields.confirmNewPassword)
                        .collect { result ->
                            when (result) {
                                // The loading result applies state lambda kind 21 before any
                                // outcome is known.
                                ResourceLoading -> reduceState(StateLambda(21) as PasswordChangeState.() -> PasswordChangeState)
                                is Success -> {
                                    val response = result.data
                                    // response.result picks the snackbar type, so a rejected
                                    // change still shows response.message, but as an error.
                                    val type = if (response.result) SnackBarType.Success else SnackBarType.Error
                                    // Kind 19 is applied for every Success, accepted or not, and
                                    // before the clear below.
                                    reduceState(StateLambda(19) as PasswordChangeState.() -> PasswordChangeState)
                                    // An accepted change clears the fields.
                                    if (response.result) reduceState(StateLambda(20) as PasswordChangeState.() -> PasswordChangeState)
                                    // The snackbar effect goes out only after the state updates,
                                    // with its last two arguments left null.
                                    sendEffect { ShowSnackBar(response.message, type, null, null) }
                                }
                                is ErrorResult -> {
                                    // On failure, kind 22 is applied to state before the action
                                    // effect is built from the error.
                                    reduceState(StateLambda(22) as PasswordChangeState.() -> PasswordChangeState)
                                    // The failure's message with a retry (ActionLambda kind 8).
                                    sendEffect { ActionLambda(8, this@ChangePasswordViewModel, result.error)() as PasswordChangeAction }
                                }
                            }
                        }
                }
            }
        }
    }
}
