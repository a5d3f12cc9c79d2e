/*
 * Holds the login form's text and runs the login when the screen sends its event.
 * handleLoginRequest collects the sign-in flow in viewModelScope. Loading marks the state as
 * loading. Success updates the state and then either saves the user, starts the syncs and sends a
 * navigation effect, or sends a factory-built effect. An error clears loading and sends a
 * snack-bar effect. The screen writes the field states and collects the effects, so the view model
 * reads the fields only when a request starts.
 */
package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import account.TokenUseCase as UpdateFcmTokenUseCase
import app.errors.ErrorMessageMapper
import app.holders.ProviderHolder as FetchInfrastructureRemoteDataUseCase
import app.holders.SettingsHolder as InsertInfrastructureLocalDataUseCase
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.ResourceLoading
import app.result.Success
import app.ui.base.BaseViewModel2
import app.ui.launchInfraSync
import app.ui.launchUserSync
import app.user.info.LocalUserMainInfoReader as FetchUserMainInfoUseCase
import app.user.info.UserMainInfoSaver as UpdateUserMainInfoUseCase
import auth.verifyotp.ErrorStateFactory
import auth.verifyotp.LoginStateCopier
import auth.verifyotp.LoginStateFactory
import signin.SignInUseCase as VerifyUserNamePasswordUseCase
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.driver.sapost.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginViewModel(
    private val verifyUserNameAndPasswordUseCase: VerifyUserNamePasswordUseCase,
    val updateUserMainInfoUseCase: UpdateUserMainInfoUseCase,
    private val fetchInfrastructureRemoteDataUseCase: FetchInfrastructureRemoteDataUseCase,
    private val insertInfrastructureLocalDataUseCase: InsertInfrastructureLocalDataUseCase,
    private val fetchUserMainInfoUseCase: FetchUserMainInfoUseCase,
    private val updateFcmTokenUseCase: UpdateFcmTokenUseCase,
    val errorMessageMapper: ErrorMessageMapper,
    val fetchStringResource: FetchStringResource,
) : BaseViewModel2<LoginUiState, SampleOrigin, LoginSideEffect>() {
    /**
     * userNameState and userNameValue name one MutableState: the screen writes through the first
     * and reads through the second. The password pair below works the same way.
     */
    val userNameState = mutableStateOf("")
    val userNameValue = userNameState

    val passwordState = mutableStateOf("")
    val passwordValue = passwordState

    /**
     * SampleOrigin is the only event handled here, so every event starts a login.
     */
    override fun handleEvent(event: SampleOrigin): Unit {
        when (event) {
            is SampleOrigin -> handleLoginRequest()
        }
    }

    /**
     * Starts not loading, with a default login model and an empty error.
     */
    override fun createInitialState(): LoginUiState {
        return LoginUiState(
            false, LoginStateModel(), "",
        )
    }
    fun handleLoginRequest() {
        // Both fields are read once, when this call starts. Each call launches a new collection in
        // viewModelScope, which is cancelled when the view model is cleared.
        verifyUserNameAndPasswordUseCase(userNameState.value, passwordState.value).onEach { result ->
            if (result is ResourceLoading) {
                setState { copy(isLoading = true) }
            }
            if (result is Success) {
                val response = result.data
                // The cast lets the copier object act as the state reducer for this response.
                setState(LoginStateCopier(response, 2) as LoginUiState.() -> LoginUiState)
                if (response.result) {
                    val user = response.user
                    // The user is stored and the reference data synced only when a user came back.
                    if (user != null) {
                        updateUserMainInfoUseCase.saveUser(user.toUserMainInfoModel())
                        // The save runs in the background and the syncs' requests carry the saved
                        // token: they start 200 ms after it, as after the splash's session renewal.
                        delay(200L)
                        launchInfraSync(fetchInfrastructureRemoteDataUseCase, insertInfrastructureLocalDataUseCase)
                    }
                    // The user sync runs whenever the result is true, even if no user came back.
                    launchUserSync(fetchUserMainInfoUseCase, updateFcmTokenUseCase)
                    // The screen turns Forbidden into navigation because it is not a ShowSnackBar.
                    sendEffect { Forbidden }
                } else {
                    // A false result sends the effect built from the response instead of
                    // navigating.
                    sendEffect(LoginStateFactory(response, 2) as () -> LoginSideEffect)
                }
            }
            if (result is ErrorResult) {
                // Loading is cleared before the snack-bar effect is sent.
                setState { copy(isLoading = false) }
                // A forbidden failure is a wrong password: no retry. Others show the mapped
                // message with a retry.
                val isForbidden = result.error is ForbiddenFailure
                val message = if (isForbidden) {
                    fetchStringResource.fetch(R.string.wrongPassword)
                } else {
                    errorMessageMapper.map(result.error)
                }
                val retryLabel = if (isForbidden) null else fetchStringResource.fetch(R.string.retry)
                // A forbidden failure gives the wrongPassword text with a null label and a null
                // retry. Otherwise the retry calls handleLoginRequest again, using the field
                // values present when the action is tapped.
                val retry: (() -> Unit)? = if (isForbidden) null else ({ handleLoginRequest() })
                sendEffect(ErrorStateFactory(message, retryLabel, retry, 1) as () -> LoginSideEffect)
            }
        }.launchIn(viewModelScope)
    }
}
