package app.login.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.snackbar.SnackBarType
import effect.ScreenEffect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

class PhoneNumberEntryViewModel(
    private val getOtpUseCase: GetOtpUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource
) : BaseViewModel2() {
    val mutablePhoneNumber: MutableState<String> = mutableStateOf("")
    /**
     * This is the same state object as mutablePhoneNumber, so text field edits are visible here.
     */
    val phoneNumber: MutableState<String> = mutablePhoneNumber

    override fun createInitialState(): ViewModelState = PhoneNumberEntryState(false, null, "")

    override fun handleEvent(event: UserAction) {
        when(event) {
            is SubmitPhoneNumber -> getOtpUseCase(phoneNumber.value).catch {
                sendEffect(
                    ShowSnackBar(
                        message = "OTP Fetch failed",
                        snackBarType = SnackBarType.Error
                    )
                )
            }.launchIn(viewModelScope)
            is SkipClicked -> sendEffect(ScreenEffect(6))
        }
    }
}
