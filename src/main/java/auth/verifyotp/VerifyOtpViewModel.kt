package auth.verifyotp

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.ui.base.BaseViewModel
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import veldetra.app.domain.model.login.LoginStateModel
import holders.UpdateFcmTokenUseCase
import holders.VerifyOtpUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mapper.ErrorMessageMapper
import resource.FetchStringResource

internal class VerifyOtpViewModel(
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val updateUserMainInfoUseCase: UserMainInfoSaver,
    fetchInfrastructureRemoteDataUseCase: ProviderHolder,
    insertInfrastructureLocalDataUseCase: SettingsHolder,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val updateFcmTokenUseCase: UpdateFcmTokenUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource
) : BaseViewModel<SubmitOtpCode, VerifyOtpState>() {

    private val otpCodeState: MutableState<String> = mutableStateOf("")
    /**
     * Exposed as the same instance, so edits made through otpCode are what verifyOtp sends.
     */
    val otpCode: MutableState<String> = otpCodeState

    override fun handleEvent(event: SubmitOtpCode) {
        // A single branch, because SubmitOtpCode is the only event type.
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
        // Each submit starts a new collection in viewModelScope and never cancels earlier ones, so
        // every emission from any of them replaces the state. All of them stop when the view model
        // is cleared.
        verifyOtpUseCase(
            phoneNumber = phoneNumber,
            otpCode = otpCodeState.value
        ).onEach { loginStateModel ->
            setState { copy(isLoading = false, otp = loginStateModel) }
        }.launchIn(scope = viewModelScope)
    }
}
