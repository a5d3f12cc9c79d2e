/*
 * Turns phone-entry actions into OTP requests and navigation. A submit collects the OTP use case's
 * result flow in viewModelScope, reduces state for each result, and sends one-off effects that the
 * screen turns into navigation or snackbars. Skip only sends a navigation effect.
 */
package app.login.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import account.OtpUseCase as GetOtpUseCase
import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.ui.base.BaseViewModel2
import app.ui.nav.ActionLambda as StateLambda
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import veldetra.driver.sapost.R

class PhoneNumberEntryViewModel(
    private val getOtpUseCase: GetOtpUseCase,
    val errorMessageMapper: ErrorMessageMapper,
    val fetchStringResource: FetchStringResource
) : BaseViewModel2<ViewModelState, UserAction, ViewModelSideEffect>() {
    /**
     * Both properties point at one MutableState, so the screen's writes to mutablePhoneNumber are
     * what submit reads through phoneNumber.
     */
    val mutablePhoneNumber: MutableState<String> = mutableStateOf("")
    val phoneNumber: MutableState<String> = mutablePhoneNumber

    /**
     * The screen starts idle, with no OTP response and an empty error, which the screen treats as
     * no error.
     */
    override fun createInitialState(): ViewModelState = PhoneNumberEntryState(false, null, "")

    override fun handleEvent(event: UserAction) {
        // Submit requests an OTP for phoneNumber.value and ignores the event's own field. Each
        // submit starts a separate collection, so repeated taps run concurrent requests.
        when(event) {
            is SubmitPhoneNumber -> getOtpUseCase(phoneNumber.value).onEach { result ->
                if (result is ResourceLoading) {
                    reduceState(StateLambda(25) as ViewModelState.() -> ViewModelState)
                }
                if (result is Success) {
                    val response = result.data
                    // Success stores the response and clears the loading flag.
                    reduceState { (this as PhoneNumberEntryState).copy(isLoading = false, otp = response) }
                    // An accepted number goes on to the code screen, with the server's message.
                    if (response.result) {
                        // Navigation is sent before the success snackbar, so the screen receives
                        // them in that order.
                        sendEffect { ToOtpScreen(phoneNumber.value) }
                        sendEffect { ShowSnackBar(response.message, SnackBarType.Success) }
                    } else {
                        sendEffect { ShowSnackBar(response.message, SnackBarType.Error) }
                    }
                }
                if (result is ErrorResult) {
                    reduceState(StateLambda(26) as ViewModelState.() -> ViewModelState)
                    // A forbidden failure means the number is not a driver's.
                    val message = if (result.error is ForbiddenFailure) {
                        fetchStringResource.fetch(R.string.wrongPhoneNumber)
                    } else {
                        errorMessageMapper.map(result.error)
                    }
                    sendEffect { ShowSnackBar(message, SnackBarType.Error) }
                }
            }.catch {
                // This is reached only for exceptions thrown upstream or in onEach. Collection
                // then ends without reducing state, and the message is a fixed English string.
                sendEffect {
                    ShowSnackBar(
                        message = "OTP Fetch failed",
                        snackBarType = SnackBarType.Error
                    )
                }
            }.launchIn(viewModelScope)
            is SkipClicked -> sendEffect { ToUserNameLogin }
        }
    }
}
