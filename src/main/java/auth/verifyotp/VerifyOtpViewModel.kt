/*
 * Sends a submitted one-time code for verification and maps the use case's flow of results onto
 * state and effects. A loading result sets the loading flag. A success stores the answer in state
 * and emits effects; an accepted code whose answer carries a user also saves that user and starts
 * the infrastructure and user syncs. An error clears the flag and emits a message, with a retry
 * action unless the code was refused.
 */
package auth.verifyotp

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import account.TokenUseCase as UpdateFcmTokenUseCase
import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.ResourceLoading
import app.result.Success
import app.ui.base.BaseViewModel2
import app.ui.launchInfraSync
import app.ui.launchUserSync
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.driver.sapost.R
import signin.SignInStateUseCase as VerifyOtpUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VerifyOtpViewModel(
    private val verifyOtpUseCase: VerifyOtpUseCase,
    val updateUserMainInfoUseCase: UserMainInfoSaver,
    private val fetchInfrastructureRemoteDataUseCase: ProviderHolder,
    private val insertInfrastructureLocalDataUseCase: SettingsHolder,
    val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    val updateFcmTokenUseCase: UpdateFcmTokenUseCase,
    val errorMessageMapper: ErrorMessageMapper,
    val fetchStringResource: FetchStringResource
) : BaseViewModel2<VerifyOtpState, SubmitOtpCode, LoginState>() {

    private val otpCodeState: MutableState<String> = mutableStateOf("")
    /**
     * Exposes the very same MutableState object, so whatever the UI writes here is what verifyOtp
     * reads when sending or retrying.
     */
    val otpCode: MutableState<String> = otpCodeState

    override fun handleEvent(event: SubmitOtpCode) {
        // The event is already typed as SubmitOtpCode, so every submitted event reaches verifyOtp.
        when (event) {
            is SubmitOtpCode -> {
                verifyOtp(otp = event.otp, phoneNumber = event.phoneNumber)
            }
        }
    }

    override fun createInitialState(): VerifyOtpState {
        return VerifyOtpState(
            isLoading = false,
            otp = LoginStateModel(),
            error = ""
        )
    }

    // The code sent for verification is the one held in the entered-code state.
    private fun verifyOtp(otp: String, phoneNumber: String) {
        Log.d("logTag", "get Otp called")
        // Each call launches its own collection in viewModelScope, which ends when the ViewModel
        // is cleared.
        verifyOtpUseCase(
            phoneNumber = phoneNumber,
            otpCode = otpCodeState.value
        ).onEach { result ->
            if (result is ResourceLoading) {
                setState { copy(isLoading = true) }
            }
            if (result is Success) {
                val loginStateModel = result.data
                // The state takes the answer whether or not the code was accepted.
                setState(LoginStateCopier(loginStateModel, 0) as VerifyOtpState.() -> VerifyOtpState)
                // A refused code emits a single effect and no idle effect.
                if (loginStateModel.result) {
                    sendEffect(LoginStateFactory(loginStateModel, 0) as () -> LoginState)
                    val user = loginStateModel.user
                    if (user != null) {
                        // Only an answer carrying a user is saved and synced; otherwise the idle
                        // effect follows at once.
                        updateUserMainInfoUseCase.saveUser(user.toUserMainInfoModel())
                        // The syncs' requests carry the saved token: they start 200 ms after the
                        // background save, as after the splash's session renewal.
                        delay(200L)
                        // Since the delay runs inside onEach, any later result from the flow also
                        // waits those 200 ms.
                        launchInfraSync(fetchInfrastructureRemoteDataUseCase, insertInfrastructureLocalDataUseCase)
                        launchUserSync(fetchUserMainInfoUseCase, updateFcmTokenUseCase)
                    }
                    // Sent last for every accepted code, after any syncs have been launched.
                    sendEffect { IdleLoginState.instance }
                } else {
                    sendEffect(LoginStateFactory(loginStateModel, 1) as () -> LoginState)
                }
            }
            if (result is ErrorResult) {
                setState { copy(isLoading = false) }
                // A forbidden failure is a wrong code: no retry. Others retry the same request.
                val isForbidden = result.error is ForbiddenFailure
                // A refused code shows the fixed wrong-code text; any other failure is turned into
                // text by the mapper.
                val message = if (isForbidden) {
                    fetchStringResource.fetch(R.string.wrongLoginOtp)
                } else {
                    errorMessageMapper.map(result.error)
                }
                // The label and the action are null together, so a wrong code gets a message with
                // no action.
                val retryLabel = if (isForbidden) null else fetchStringResource.fetch(R.string.retry)
                // Retrying calls verifyOtp again, which starts a new collection and reads otpCode
                // when invoked, so an edited code is what gets resent.
                val retry: (() -> Unit)? = if (isForbidden) null else ({ verifyOtp(otp, phoneNumber) })
                sendEffect(ErrorStateFactory(message, retryLabel, retry, 0) as () -> LoginState)
            }
        }.launchIn(scope = viewModelScope)
    }
}
