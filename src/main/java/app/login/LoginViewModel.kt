package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.error.ErrorMessageMapper
import app.resource.FetchStringResource
import app.ui.base.BaseViewModel2
import app.usecase.auth.UpdateFcmTokenUseCase
import app.usecase.auth.VerifyUserNamePasswordUseCase
import app.usecase.infrastructure.FetchInfrastructureRemoteDataUseCase
import app.usecase.infrastructure.InsertInfrastructureLocalDataUseCase
import app.usecase.user.FetchUserMainInfoUseCase
import app.usecase.user.UpdateUserMainInfoUseCase
import veldetra.app.domain.model.login.LoginStateModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginViewModel(
    private val verifyUserNameAndPasswordUseCase: VerifyUserNamePasswordUseCase,
    private val updateUserMainInfoUseCase: UpdateUserMainInfoUseCase,
    private val fetchInfrastructureRemoteDataUseCase: FetchInfrastructureRemoteDataUseCase,
    private val insertInfrastructureLocalDataUseCase: InsertInfrastructureLocalDataUseCase,
    private val fetchUserMainInfoUseCase: FetchUserMainInfoUseCase,
    private val updateFcmTokenUseCase: UpdateFcmTokenUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource,
) : BaseViewModel2<SampleOrigin, LoginUiState, LoginSideEffect>() {
    /**
     * userNameValue and passwordValue are the same MutableState instances as these fields, so a
     * write through either name is visible through the other.
     */
    val userNameState = mutableStateOf("")
    val userNameValue = userNameState

    val passwordState = mutableStateOf("")
    val passwordValue = passwordState

    /**
     * SampleOrigin is the only event type, so every event starts a login request.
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
    /**
     * Reads both fields at call time. Each call launches its own collection in viewModelScope, and
     * that collection is cancelled when the ViewModel is cleared.
     */
    fun handleLoginRequest() {
        verifyUserNameAndPasswordUseCase(userNameState.value, passwordState.value).onEach {
        }.launchIn(viewModelScope)
    }
}
